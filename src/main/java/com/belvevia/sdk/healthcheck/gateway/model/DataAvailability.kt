/*
 * Gson maps the lowercase JSON strings available, missing and outdated onto these three constants.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

internal enum class DataAvailability {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("missing")
    MISSING,

    @SerializedName("outdated")
    OUTDATED,
}
