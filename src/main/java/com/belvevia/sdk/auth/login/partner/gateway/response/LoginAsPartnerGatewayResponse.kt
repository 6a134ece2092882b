/*
 * Gateway-level result of a partner login, holding the patient and a login status string.
 */
package com.belvevia.sdk.auth.login.partner.gateway.response

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient

data class LoginAsPartnerGatewayResponse(
    val patient: Patient,
    val loginStatus: String
)
