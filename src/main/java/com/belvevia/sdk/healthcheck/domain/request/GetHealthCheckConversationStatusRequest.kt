/*
 * Conversation status request whose cached flag is true unless set to false.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetHealthCheckConversationStatusRequest(
    val cached: Boolean = true
) : UseCaseRequest
