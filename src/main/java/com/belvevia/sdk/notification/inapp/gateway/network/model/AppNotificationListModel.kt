/*
 * Wraps the notifications array so Gson parses a list response into AppNotificationModel items.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class AppNotificationListModel(
    @SerializedName("notifications") val notifications: List<AppNotificationModel>
)
