/*
 * Gson maps the lowercase JSON type strings to these constants through SerializedName, and yields
 * null for any string not listed here.
 */
package com.belvevia.sdk.healthrecords.triage.model

import com.google.gson.annotations.SerializedName

internal enum class TriageActionType {
    @SerializedName("phone")
    PHONE,
    @SerializedName("location")
    LOCATION,
    @SerializedName("appview")
    APPVIEW,
    @SerializedName("webview")
    WEBVIEW,
    @SerializedName("actions")
    ACTIONS
}
