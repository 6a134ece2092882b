/*
 * Holds the patient id used to look up that patient's location.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.request

internal data class GetPatientGpahLocationDetailsGatewayRequest(
    val patientId: String
)
