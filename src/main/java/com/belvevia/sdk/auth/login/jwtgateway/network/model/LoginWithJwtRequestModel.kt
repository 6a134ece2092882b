package com.belvevia.sdk.auth.login.jwtgateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Data model for login request
 */
data class LoginWithJwtRequestModel(
    @SerializedName("jwt")
    private val jwt: String
)
