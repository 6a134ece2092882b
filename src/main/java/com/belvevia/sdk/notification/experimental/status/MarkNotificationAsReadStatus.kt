package com.belvevia.sdk.notification.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * [UseCaseStatus] construct issued during the course of processing a [MarkNotificationAsReadRequest],
 * which chiefly include:
 *  1. marking the notification as read
 *  2. presenting the result for the caller
 *
 * The caller may implement a state machine to transition based on receipt of these statuses.
 *
 */
sealed class MarkNotificationAsReadStatus : UseCaseStatus {

    object Ready : MarkNotificationAsReadStatus()

    object Loading : MarkNotificationAsReadStatus()

    /**
     * Also an ErrorState, so code handling any ErrorState can read the throwable without knowing
     * this sealed class.
     */
    data class Error(override val throwable: Throwable) : MarkNotificationAsReadStatus(), ErrorState
}
