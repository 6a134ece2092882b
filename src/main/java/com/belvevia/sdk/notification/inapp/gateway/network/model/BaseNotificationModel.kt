/*
 * Carries notification data without Gson annotations, keeping additionalContext as a plain string
 * rather than a nested model.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

data class BaseNotificationModel(
    val id: String,
    val title: String?,
    val message: String,
    val itemId: String?,
    val parentItemId: String?,
    val additionalContext: String?,
    val userId: String?
)
