/*
 * Reads the target field out of a marketing notification's additional-context JSON with Gson and
 * turns it into a MarketingNotificationTarget, falling back to UNKNOWN.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification

import com.belvevia.sdk.notification.inapp.domain.response.MarketingNotificationTarget
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import javax.inject.Inject

class MarketingNotificationTargetMapper @Inject constructor() {

    companion object {

        @JvmStatic
        fun parseTarget(additionalContext: String?): MarketingNotificationTarget {
            // Null or empty input returns UNKNOWN without calling Gson.
            if (additionalContext == null || additionalContext.isEmpty()) {
                return MarketingNotificationTarget.UNKNOWN
            }
            val target: String? = Gson().fromJson(additionalContext, NotificationTargetModel::class.java).target

            // Matching ignores case, so "healthCheck" becomes HEALTHCHECK; a missing target or any
            // other value gives UNKNOWN.
            return when (target?.uppercase()) {
                "HEALTHCHECK" -> MarketingNotificationTarget.HEALTHCHECK
                else -> MarketingNotificationTarget.UNKNOWN
            }
        }
    }

    private data class NotificationTargetModel(
            @SerializedName("target") val target: String
    )
}
