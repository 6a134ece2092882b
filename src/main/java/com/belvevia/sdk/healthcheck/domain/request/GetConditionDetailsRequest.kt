package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.Request

/**
 * Represent a request to get details of a condition using an [UseCase].
 */
data class GetConditionDetailsRequest(val conditionId: String) : Request
