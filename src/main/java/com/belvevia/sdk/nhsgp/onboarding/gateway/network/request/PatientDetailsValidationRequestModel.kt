/*
 * Patient fields sent with snake_case JSON keys for a personal-details validation call; only
 * previous names and email may be null. ValidatePartialNhsGpRegistrationRequestModel nests it
 * under "patient".
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

data class PatientDetailsValidationRequestModel(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("previous_names") val previousNames: String?,
    @SerializedName("phone_country_code") val phoneCountryCode: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("address_first_line") val addressFirstLine: String,
    @SerializedName("address_post_code") val postCode: String,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("email") val email: String?,
)
