/*
 * Gson fills id, title and body from the JSON keys of the same names, and toCoachingTip copies
 * them in that order into a domain CoachingTip.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.CoachingTip
import com.google.gson.annotations.SerializedName

data class CoachingTipModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String
) {

    fun toCoachingTip() = CoachingTip(id, title, body)
}
