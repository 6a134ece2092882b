/*
 * Holds a flow id and the skipAlreadyAnswered flag; both constructor arguments are required, with
 * no defaults.
 */
package com.belvevia.sdk.chat.internal.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class StartHealthcheckConversationRequest(
    val flowId: String,
    val skipAlreadyAnswered: Boolean
) : UseCaseRequest
