/*
 * Request body for the partner session call. SerializedName gives the JSON field names, which
 * differ from the Kotlin property names, and the profile part may be null.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class LoginAsPartnerRequestModel(
    @SerializedName("samsung_jwt") val jwtToken: String,
    @SerializedName("binding_consent") val membershipChangeConfirmationConsent: Boolean,
    @SerializedName("samsung_profile_data") val requiredProfileModel: PartnerRequiredProfileModel?
)
