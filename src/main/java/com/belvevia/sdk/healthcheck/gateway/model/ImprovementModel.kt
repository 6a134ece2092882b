/*
 * Converts an improvement to the domain form. A missing label becomes an empty string, and the
 * percentage passes through unchanged.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.Improvement
import com.google.gson.annotations.SerializedName

data class ImprovementModel(
    @SerializedName("label") val label: String?,
    @SerializedName("rel_improvement_pct") val relImprovementPct: Int
) {
    fun toImprovement() = Improvement(
        label ?: "",
        relImprovementPct
    )
}
