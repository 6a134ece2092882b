/*
 * Asks for one metric's data points by id within an end-time window.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import java.util.Date

data class GetPatientMetricDataPointsRequest(
    val metricId: String,
    val endTimeMin: Date,
    val endTimeMax: Date
) : UseCaseRequest
