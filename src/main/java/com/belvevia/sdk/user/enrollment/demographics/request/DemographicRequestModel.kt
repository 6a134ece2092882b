/*
 * Gson body for the demographic submission: each property is written under its snake_case key, and
 * additional_postcodes carries a list of postcode strings.
 */
package com.belvevia.sdk.user.enrollment.demographics.request

import com.google.gson.annotations.SerializedName

internal data class DemographicRequestModel(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("additional_postcodes")
    val additionalPostcodes: List<String>?
)
