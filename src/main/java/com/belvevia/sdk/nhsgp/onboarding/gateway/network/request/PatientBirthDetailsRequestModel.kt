/*
 * Place of birth, sent as a nested object with town and country JSON keys.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class PatientBirthDetailsRequestModel(
    @SerializedName("town")
    val townOfBirth: String,
    @SerializedName("country")
    val countryOfBirth: String,
)
