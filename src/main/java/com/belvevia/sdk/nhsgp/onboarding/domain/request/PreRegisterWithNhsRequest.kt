/*
 * Carries email, postcode and patientId for NHS pre-registration, all required and non-null.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.core.usecase.Request

data class PreRegisterWithNhsRequest(
    val email: String,
    val postcode: String,
    val patientId: String
) : Request
