package com.belvevia.sdk.notification.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * [UseCaseStatus] construct issued during the course of processing a [MarkNotificationAsDeletedRequest],
 * which chiefly include:
 *  1. marking the notification as deleted
 *  2. presenting the result for the caller
 *
 * The caller may implement a state machine to transition based on receipt of these statuses.
 *
 */
sealed class MarkNotificationAsDeletedStatus : UseCaseStatus {

    /**
     * Success carries no payload, so a caller that needs the deleted notification afterwards must
     * keep its own reference.
     */
    object Ready : MarkNotificationAsDeletedStatus()

    object Loading : MarkNotificationAsDeletedStatus()

    data class Error(override val throwable: Throwable) : MarkNotificationAsDeletedStatus(), ErrorState
}
