/*
 * Top-level registration request that places the patient details under the single JSON key
 * "patient".
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class RegisterWithNhsNetworkRequestModel(

    @SerializedName("patient")
    val patientDetailsNhsGpRegistrationRequestModel: PatientDetailsNhsGpRegistrationRequestModel
)
