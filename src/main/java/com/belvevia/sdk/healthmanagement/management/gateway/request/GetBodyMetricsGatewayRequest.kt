/*
 * Carries preferred units as a string-to-string map for a body metrics request.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

data class GetBodyMetricsGatewayRequest(
    val preferredUnits: Map<String, String>,
)
