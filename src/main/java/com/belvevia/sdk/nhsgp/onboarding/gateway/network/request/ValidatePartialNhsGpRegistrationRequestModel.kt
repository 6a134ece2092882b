/*
 * Wraps the validation patient details under a top-level "patient" JSON key.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class ValidatePartialNhsGpRegistrationRequestModel(
    @SerializedName("patient")
    val patientDetailsRequestModel: PatientDetailsValidationRequestModel,
)
