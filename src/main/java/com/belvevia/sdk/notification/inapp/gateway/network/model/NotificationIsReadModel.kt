/*
 * Because isRead defaults to true, NotificationIsReadModel() serializes as {"isRead":true};
 * @Expose keeps the field when Gson excludes unexposed fields.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class NotificationIsReadModel(
    @SerializedName("isRead") @Expose private val isRead: Boolean = true
)
