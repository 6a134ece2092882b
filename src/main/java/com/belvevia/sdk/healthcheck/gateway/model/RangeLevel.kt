package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

/**
 * Level of a metric range as the server sends it; RangeModel maps it to RangeStatus one to one.
 */
enum class RangeLevel {
    @SerializedName("low")
    LOW,

    @SerializedName("medium")
    MEDIUM,

    @SerializedName("high")
    HIGH,

    @SerializedName("critical")
    CRITICAL
}
