/*
 * Wraps a list of patient metric data points into one use-case request value.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint

data class AddPatientMetricDataPointsRequest(
    val patientMetricDataPoints: List<PatientMetricDataPoint>
) : UseCaseRequest
