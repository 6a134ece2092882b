/*
 * Holds a module-internal engagement from JSON and converts it, action included, into a domain
 * Engagement.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Engagement
import com.google.gson.annotations.SerializedName

internal data class EngagementModel(@SerializedName("id") val id: String,
                           @SerializedName("title") val title: String,
                           @SerializedName("body") val body: String?,
                           @SerializedName("action") val action: EngagementActionModel) {

    /**
     * body is the only nullable field and passes through to Engagement unchanged.
     */
    fun toEngagement() = Engagement(id, title, body, action.toEngagementAction())
}
