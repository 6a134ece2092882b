/*
 * Carries the metric id identifying which guidance content is requested.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetGuidanceContentRequest(
    val metricId: String
) : UseCaseRequest
