/*
 * Bundles a conversation id, a message id and a Rating; both ids are Strings, so swapping them
 * still compiles.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class SendRatingRequest(
    val conversationId: String,
    val messageId: String,
    val rating: Rating
) : UseCaseRequest
