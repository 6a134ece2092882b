/*
 * Holds the session details that are serialized to JSON for the autologin_info cookie, with
 * SerializedName fixing each JSON key.
 */
package com.belvevia.sdk.common.web

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the private fields by reflection, and stayLoggedIn defaults to true.
 */
data class AutoLoginInfoCookie(
    @SerializedName("type")
    private val type: String,
    @SerializedName("issue_time")
    private val issueTime: Long,
    @SerializedName("csrf_token")
    private val csrfToken: String,
    @SerializedName("token_expiry")
    private val tokenExpiry: Long,
    @SerializedName("kong_token_expiry")
    private val kongTokenExpiry: Long,
    @SerializedName("stayLoggedIn")
    private val stayLoggedIn: Boolean = true
)
