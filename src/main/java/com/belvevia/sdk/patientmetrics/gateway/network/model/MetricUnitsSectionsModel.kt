/*
 * Gson wrapper for the metric units response from getMetricUnits, holding the list under the JSON
 * key sections.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection
import com.google.gson.annotations.SerializedName

internal data class MetricUnitsSectionsModel(
    @SerializedName("sections")
    val sections: List<MetricUnitsSectionModel>
) {
    /**
     * Keeps the server order and converts each section with its own mapper, so an empty list gives
     * an empty result.
     */
    fun toMetricUnitsSections(): List<MetricUnitsSection> = sections.map { it.toMetricUnitsSection() }
}
