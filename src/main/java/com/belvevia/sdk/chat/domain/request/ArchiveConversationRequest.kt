/*
 * Request naming the conversation to archive by its conversation id.
 */
package com.belvevia.sdk.chat.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class ArchiveConversationRequest(val conversationId: String) : Request, UseCaseRequest
