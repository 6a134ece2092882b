/*
 * Holds a risk entry as parsed by Gson, with range and value kept as strings, and toRisk copies
 * all three fields unchanged into the domain Risk.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Risk
import com.google.gson.annotations.SerializedName

data class RiskModel(
    @SerializedName("description") val description: String,
    @SerializedName("range") val range: String,
    @SerializedName("value") val value: String) {
    fun toRisk() = Risk(
        description = description,
        range = range,
        value = value
    )
}
