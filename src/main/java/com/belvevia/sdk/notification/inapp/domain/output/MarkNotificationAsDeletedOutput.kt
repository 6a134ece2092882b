/*
 * Callback for marking a notification deleted, which receives the notification's id on success.
 */
package com.belvevia.sdk.notification.inapp.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface MarkNotificationAsDeletedOutput : OutputWithNetworkError {
    fun onMarkNotificationAsDeletedSuccess(notificationId: String)
}
