/*
 * Carries the JSON min and max Float bounds into a domain GraphRange.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.GraphRange
import com.google.gson.annotations.SerializedName

data class GraphRangeModel(
    @SerializedName("min")
    private val min: Float,
    @SerializedName("max")
    private val max: Float
) {

    /**
     * Copies both bounds unchanged; min is not checked against max.
     */
    fun toGraphRange(): GraphRange = GraphRange(
        min = min,
        max = max
    )
}
