/*
 * Top-level JWT registration body: jwt and binding_consent are always set, profile_data may be
 * null.
 */
package com.belvevia.sdk.auth.register.gateway.model

import com.google.gson.annotations.SerializedName

internal data class RegisterWithJwtRequestModel(
    @SerializedName("jwt") val jwt: String,
    @SerializedName("binding_consent") val bindingConsent: Boolean,
    @SerializedName("profile_data") val profileData: ProfileDataModel?
)
