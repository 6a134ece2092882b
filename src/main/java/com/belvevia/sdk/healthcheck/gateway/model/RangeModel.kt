/*
 * Converts one min–max range to the domain form, copying the bounds and mapping each level to the
 * same-named status.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Range
import com.belvevia.sdk.healthcheck.domain.response.RangeStatus
import com.google.gson.annotations.SerializedName

data class RangeModel(
    @SerializedName("min") val min: Float,
    @SerializedName("max") val max: Float,
    @SerializedName("status") val status: RangeLevel
) {
    fun toRange() = Range(
        min,
        max,
        when (status) {
            RangeLevel.LOW -> RangeStatus.LOW
            RangeLevel.MEDIUM -> RangeStatus.MEDIUM
            RangeLevel.HIGH -> RangeStatus.HIGH
            RangeLevel.CRITICAL -> RangeStatus.CRITICAL
        }
    )
}
