/*
 * Gson reads a family member's JSON into this model, matching snake_case keys to camelCase
 * properties; only email, postalCode and avatar are declared nullable, and the other four fields
 * are declared non-null.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

data class AddFamilyMemberModel(
  @SerializedName("first_name") val firstName: String,
  @SerializedName("last_name") val lastName: String,
  @SerializedName("email") val email: String?,
  @SerializedName("address_post_code") val postalCode: String?,
  @SerializedName("date_of_birth") val dateOfBirth: String,
  @SerializedName("avatar") val avatar: String?,
  @SerializedName("gender") val gender: String
)
