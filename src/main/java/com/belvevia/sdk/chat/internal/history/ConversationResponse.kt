/*
 * Holds one conversation with a nullable feedback URL, readable through FeedbackProvider.
 */
package com.belvevia.sdk.chat.internal.history

import com.belvevia.sdk.chat.internal.domain.response.Conversation

internal data class ConversationResponse(val conversation: Conversation, override val feedbackUrl: String?) : FeedbackProvider
