/*
 * Maps notification extras from snake_case keys into mutable properties.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike AppNotificationModel, additionalContext here stays a raw string, and the id comes from
 * notification_id rather than id.
 */
internal data class BrazeNotificationExtrasModel(
    @SerializedName("notification_id") var notificationId: String,
    @SerializedName("item_id") var itemId: String?,
    @SerializedName("item_type") var itemType: String,
    @SerializedName("parent_item_id") var parentItemId: String?,
    @SerializedName("additional_context") var additionalContext: String?,
    @SerializedName("user_id") var userId: String?
)
