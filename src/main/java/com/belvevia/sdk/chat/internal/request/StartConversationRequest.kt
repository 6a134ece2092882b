/*
 * Wraps a single StartConversationStrategy as a UseCaseRequest, with value equality from the data
 * class.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class StartConversationRequest(
    val strategy: StartConversationStrategy
) : UseCaseRequest
