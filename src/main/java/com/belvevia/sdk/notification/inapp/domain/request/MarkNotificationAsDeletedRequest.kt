/*
 * Carries the id of the notification to mark deleted, as both Request and UseCaseRequest.
 */
package com.belvevia.sdk.notification.inapp.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class MarkNotificationAsDeletedRequest(
    val notificationId: String
) : Request, UseCaseRequest
