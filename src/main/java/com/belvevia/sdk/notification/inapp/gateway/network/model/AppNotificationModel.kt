/*
 * Describes one in-app notification as Gson parses it, with each property bound to its JSON key by
 * its serialized name rather than by the Kotlin name.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * The private constructor keeps Kotlin callers from building instances, while Gson still fills
 * them through reflection. The subtitle key lands in title, and additional_context is read as a
 * nested AdditionalContextModel object.
 */
data class AppNotificationModel private constructor(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("item_id") val itemId: String?,
    @SerializedName("subtitle") val title: String?,
    @SerializedName("message") val message: String,
    @SerializedName("item_type") val itemType: String,
    @SerializedName("notification_types") private val notificationTypes: List<String>,
    @SerializedName("parent_item_id") val parentItemId: String?,
    @SerializedName("image_path") val imagePath: String?,
    @SerializedName("additional_context") val additionalContext: AdditionalContextModel?
)
