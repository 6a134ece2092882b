/*
 * Holds one unit option read from JSON: its id, title, the is_locale_default flag and a
 * String-to-String units map, all handed to a domain MetricUnitsItemOption.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsItemOption
import com.google.gson.annotations.SerializedName

data class MetricUnitsItemOptionModel(
    @SerializedName("id")
    private val id: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("is_locale_default")
    private val isLocaleDefault: Boolean,
    @SerializedName("units")
    private val units: Map<String, String>
) {

    /**
     * Every field passes through unchanged.
     */
    fun toMetricUnitsItemOption(): MetricUnitsItemOption = MetricUnitsItemOption(
        id = id,
        title = title,
        isLocaleDefault = isLocaleDefault,
        units = units
    )
}
