/*
 * Carries one input metric as Gson parses it and converts it to the domain InputMetric, copying
 * id, name and unit code unchanged.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.InputMetric
import com.belvevia.sdk.healthmanagement.management.domain.response.MetricDisplayHints
import com.google.gson.annotations.SerializedName

data class InputMetricModel constructor(
    @SerializedName("metric_reference_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("unit") val unitIsoCode: String,
    @SerializedName("display_hints") val displayHints: MetricDisplayHints?
) {
    /**
     * When display_hints is null or absent in the JSON, hints are built from this metric's own
     * name and unit code, so the result always holds non-null hints.
     */
    fun toInputMetric(): InputMetric {
        return InputMetric(
            id = id,
            name = name,
            unitIsoCode = unitIsoCode,
            displayHints = displayHints ?: MetricDisplayHints(name, unitIsoCode, null)
        )
    }
}
