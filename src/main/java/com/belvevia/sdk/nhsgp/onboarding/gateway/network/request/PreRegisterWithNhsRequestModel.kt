/*
 * Pre-registration request body. The primary constructor is private, so callers use the
 * three-argument one, which fixes source to "android".
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

data class PreRegisterWithNhsRequestModel private constructor(
    @SerializedName("email") val email: String,
    @SerializedName("postcode") val postcode: String,
    @SerializedName("patient_id") val patientId: String,
    @SerializedName("source") val source: String,
) {
    constructor(email: String, postcode: String, patientId: String) : this(email, postcode, patientId, "android")

    companion object
}
