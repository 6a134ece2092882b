/*
 * Callback for fetching notifications, which receives the loaded list on success.
 */
package com.belvevia.sdk.notification.inapp.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

interface GetNotificationsOutput : OutputWithNetworkError {
    fun onNotificationListLoaded(appNotificationList: List<AppNotification<*>>)
}
