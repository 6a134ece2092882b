/*
 * Pairs one page of conversation metadata with its paging details as a single immutable result.
 */
package com.belvevia.sdk.chat.internal.history

import com.belvevia.sdk.chat.internal.domain.response.ConversationMetadata
import com.belvevia.sdk.chat.internal.domain.response.Paging

internal data class ConversationHistoryResponse(val conversations: List<ConversationMetadata>, val paging: Paging)
