/*
 * Builds the request body that nests the read flag under a notification key, so the default
 * serializes as {"notification":{"isRead":true}}.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class NotificationAsReadPayloadModel(
    @SerializedName("notification")
    @Expose
    private val notificationIsReadModel: NotificationIsReadModel
)
