/*
 * Bundles the parameters for one getAggregations query over a metric's data points between start
 * and end.
 */
package com.belvevia.sdk.patientmetrics.gateway.request

import com.belvevia.sdk.patientmetrics.domain.response.AggregationType
import com.belvevia.sdk.patientmetrics.domain.response.Grouping

import java.util.Date

/**
 * The grouping and unit ISO code may both be null.
 */
data class PatientMetricsAggregationRequest(
    val metricId: String,
    val aggregationType: AggregationType,
    val groupType: Grouping?,
    val start: Date,
    val end: Date,
    val unitIsoCode: String?
) {

    /**
     * Log output shows the name PatientMetricsAggregationsGatewayRequest, not the class name.
     */
    override fun toString(): String {
        return "PatientMetricsAggregationsGatewayRequest(" +
                "metricId=$metricId, " +
                "aggregationType=$aggregationType, groupType=$groupType, start=$start, end=$end, unitIsoCode=$unitIsoCode)"
    }
}
