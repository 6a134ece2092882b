/*
 * Holds a patient's partial registration details for a validation call; previousNames and email
 * may be null, and email defaults to null when omitted.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.common.address.domain.response.Address

internal data class ValidatePartialNhsGpRegistrationGatewayRequest(
    val firstName: String,
    val lastName: String,
    val previousNames: String?,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val address: Address,
    val dateOfBirth: String,
    val gender: Gender,
    val email: String? = null
)
