/*
 * Carries only a conversation id; equality and hashing follow that id.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class OpenConversationRequest(val conversationId: String) : UseCaseRequest
