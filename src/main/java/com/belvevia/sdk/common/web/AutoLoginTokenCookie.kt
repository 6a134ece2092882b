/*
 * Holds the patient id and token serialized for the autologin_token cookie.
 */
package com.belvevia.sdk.common.web

import com.google.gson.annotations.SerializedName

data class AutoLoginTokenCookie(
    @SerializedName("id")
    private val id: Long,
    @SerializedName("kong_token")
    private val kongToken: String?
)
