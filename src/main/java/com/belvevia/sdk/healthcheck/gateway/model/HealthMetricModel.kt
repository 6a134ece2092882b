/*
 * Converts one metric section to the domain form, turning the keyed item map into a flat list.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.HealthMetric
import com.google.gson.annotations.SerializedName

data class HealthMetricModel(
    @SerializedName("calculation_datetime") val calculationDateTime: String,
    @SerializedName("description") val description: String?,
    @SerializedName("items") val items: Map<String, HealthMetricItemModel>
) {
    fun toHealthMetric() = HealthMetric(
        calculationDateTime,
        description,
        items.map { it.value.toHealthMetricItem() }
    )
}
