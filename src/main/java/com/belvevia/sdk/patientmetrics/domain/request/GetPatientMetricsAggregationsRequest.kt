/*
 * Requests one metric's aggregation between start and end, with optional grouping and unit code.
 */
package com.belvevia.sdk.patientmetrics.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.patientmetrics.domain.response.AggregationType
import com.belvevia.sdk.patientmetrics.domain.response.Grouping
import java.util.Date

data class GetPatientMetricsAggregationsRequest @JvmOverloads constructor(
    val metricId: String,
    val aggregationType: AggregationType,
    val groupType: Grouping? = null,
    val start: Date,
    val end: Date,
    /**
     * The ISO code of the unit type
     */
    val unitIsoCode: String? = null
) : UseCaseRequest
