/*
 * Requests a single patient metric, identified only by its id.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetPatientMetricRequest(
    val metricId: String
) : UseCaseRequest
