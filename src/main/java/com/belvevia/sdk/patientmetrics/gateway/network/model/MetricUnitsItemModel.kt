/*
 * Holds a titled list of unit options from JSON, converted into a domain MetricUnitsItem.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsItem
import com.google.gson.annotations.SerializedName

data class MetricUnitsItemModel(
    @SerializedName("title")
    private val title: String,
    @SerializedName("options")
    private val options: List<MetricUnitsItemOptionModel>
) {

    /**
     * Each option converts in list order; an empty options list yields an empty one.
     */
    fun toMetricUnitsItem(): MetricUnitsItem = MetricUnitsItem(
        title = title,
        options = options.map { it.toMetricUnitsItemOption() }
    )
}
