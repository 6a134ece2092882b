/*
 * Optional profile details sent inside the partner login request. Every field is a nullable String
 * defaulting to null, so callers fill in only what they have.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.dto

import com.google.gson.annotations.SerializedName

data class PartnerRequiredProfileModel(
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
    @SerializedName("region_code") val regionCode: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("phone_country_code") val countryCode: String? = null
)
