/*
 * Holds the id of the metric for which guidance content is requested.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

data class GuidanceContentGatewayRequest(
    val metricId: String
)
