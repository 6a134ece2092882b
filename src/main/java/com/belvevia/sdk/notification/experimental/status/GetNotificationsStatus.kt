package com.belvevia.sdk.notification.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

/**
 * [UseCaseStatus] construct issued during the course of processing a [GetNotificationsRequest],
 * which chiefly include:
 *  1. getting the notifications
 *  2. presenting the result for the caller
 *
 * The caller may implement a state machine to transition based on receipt of these statuses.
 *
 */
sealed class GetNotificationsStatus : UseCaseStatus {

    /**
     * The star projection lets one list mix notifications of any payload type; a reader must check
     * a payload's type before using it.
     */
    data class Ready(val appNotifications: List<AppNotification<*>>) : GetNotificationsStatus()

    object Loading : GetNotificationsStatus()

    data class Error(override val throwable: Throwable) : GetNotificationsStatus(), ErrorState
}
