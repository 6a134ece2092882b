/*
 * Holds only a conversation id; value equality comes from the data class.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class UndoRequest(val conversationId: String) : UseCaseRequest
