/*
 * Collects validation messages per personal detail field; a field with no problems is absent from
 * the JSON and stays null.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ValidatePersonalDetailsErrorModel(
    @SerializedName("post_code")
    val postCodeErrors: List<String>? = null,
    @SerializedName("phone_number")
    val phoneNumberErrors: List<String>? = null,
    @SerializedName("email")
    val emailErrors: List<String>? = null,
    @SerializedName("date_of_birth")
    val dateOfBirthErrors: List<String>? = null
)
