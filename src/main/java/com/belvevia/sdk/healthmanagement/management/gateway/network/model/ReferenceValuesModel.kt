/*
 * Converts parsed reference values, meaning optional metric ranges, an optional goal and their
 * kind, into the domain ReferenceValues.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.ReferenceValues
import com.belvevia.sdk.healthmanagement.management.domain.response.ReferenceValuesType
import com.google.gson.annotations.SerializedName

internal data class ReferenceValuesModel(
    @SerializedName("ranges") val ranges: List<MetricRangeModel>?,
    @SerializedName("goal") val goal: Float?,
    @SerializedName("type") val referenceValuesType: ReferenceValueTypeModel
) {
    fun toReferenceValues() =
        ReferenceValues(
            ranges?.map { it.toMetricRange() },
            goal,
            when (referenceValuesType) {
                ReferenceValueTypeModel.PROGRESS -> ReferenceValuesType.PROGRESS
                ReferenceValueTypeModel.THRESHOLDS -> ReferenceValuesType.THRESHOLDS
            })
}
