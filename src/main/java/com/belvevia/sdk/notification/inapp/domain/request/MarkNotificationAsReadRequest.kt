/*
 * Carries the id of the notification to mark read, as both Request and UseCaseRequest.
 */
package com.belvevia.sdk.notification.inapp.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class MarkNotificationAsReadRequest(
    val notificationId: String
) : Request, UseCaseRequest {
    /**
     * Builds a fresh request from the argument and ignores the receiver's own id.
     */
    fun create(notificationId: String) = MarkNotificationAsReadRequest(notificationId)
}
