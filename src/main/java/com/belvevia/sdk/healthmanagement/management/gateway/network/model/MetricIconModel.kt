/*
 * Wraps a metric icon; the JSON png field becomes url.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class MetricIconModel(
    @SerializedName(value = "png") val url: String
)
