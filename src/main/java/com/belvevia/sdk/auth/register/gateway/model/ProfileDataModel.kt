/*
 * Carries the optional profile values of a registration, which Gson writes under the snake_case
 * names in the annotations. Note that regionCode is sent as region_id, and every field defaults to
 * null.
 */
package com.belvevia.sdk.auth.register.gateway.model

import com.google.gson.annotations.SerializedName

internal data class ProfileDataModel(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
    @SerializedName("region_id") val regionCode: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("phone_country_code") val phoneCountryCode: String? = null
)
