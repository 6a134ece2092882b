/*
 * Wraps one conversation id, so requests compare by value through data class equality.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class GetAllMessagesRequest(val conversationId: String) : UseCaseRequest
