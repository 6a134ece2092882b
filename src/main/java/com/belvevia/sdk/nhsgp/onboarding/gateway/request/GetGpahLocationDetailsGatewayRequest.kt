/*
 * Holds the city id used to fetch one location's details.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.request

internal data class GetGpahLocationDetailsGatewayRequest(
    val cityId: String
)
