/*
 * Gson request body for one emergency contact, written under snake_case JSON keys; every field may
 * be null, so partial contacts are accepted.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class EmergencyContactDetailsRequestModel(

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("phone_country_code")
    val phoneCountryCode: String?,

    @SerializedName("phone_number")
    val phoneNumber: String?
)
