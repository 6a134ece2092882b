/*
 * Holds the JSON metrics array as MetricModel entries, visible only inside the module.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class BodyMetricsModel(@SerializedName("metrics") val metrics: List<MetricModel>)
