/*
 * Holds a titled section of unit items from JSON; converting it converts each item and, through
 * them, each option.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection
import com.google.gson.annotations.SerializedName

data class MetricUnitsSectionModel(
    @SerializedName("title")
    private val title: String,
    @SerializedName("items")
    private val items: List<MetricUnitsItemModel>
) {

    /**
     * Items keep their JSON order.
     */
    fun toMetricUnitsSection(): MetricUnitsSection = MetricUnitsSection(
        title = title,
        items = items.map { it.toMetricUnitsItem() }
    )
}
