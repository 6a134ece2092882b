/*
 * Token kinds as stored on the device; Gson writes each constant under its own name.
 */
package com.belvevia.sdk.auth.account.gateway.local.model

import com.google.gson.annotations.SerializedName

internal enum class LocalTokenType {
    @SerializedName("REFRESH")
    REFRESH,
    @SerializedName("KONG")
    KONG,
    @SerializedName("CLINICAL")
    CLINICAL,
    @SerializedName("RUBY")
    RUBY
}
