/*
 * Holds a risk influence as parsed by Gson and converts it to the domain RiskInfluence, copying
 * the name and translating the direction.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.RiskInfluence
import com.belvevia.sdk.healthcheck.domain.response.RiskInfluenceType
import com.google.gson.annotations.SerializedName

data class RiskInfluenceModel(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: ChangeDirection) {
    fun toRiskInfluence() = RiskInfluence(
        name = name,
        type = when (type) {
            ChangeDirection.INCREASED -> RiskInfluenceType.INCREASED
            ChangeDirection.DECREASED -> RiskInfluenceType.DECREASED
        }
    )
}
