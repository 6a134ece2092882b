/*
 * Gson model of one graph label pair, which toGraphLabel copies field for field into the domain
 * GraphLabel.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.GraphLabel
import com.google.gson.annotations.SerializedName

data class GraphLabelModel(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: Float
) {
    fun toGraphLabel(): GraphLabel {
        return GraphLabel(label, value)
    }
}
