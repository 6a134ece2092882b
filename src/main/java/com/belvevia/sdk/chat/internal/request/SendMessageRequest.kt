/*
 * Pairs a conversation id with an OutgoingMessage; data class equality compares both fields.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class SendMessageRequest(
    val conversationId: String,
    val outgoingMessage: OutgoingMessage
) : UseCaseRequest
