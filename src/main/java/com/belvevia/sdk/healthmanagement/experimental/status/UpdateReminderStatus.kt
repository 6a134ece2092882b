/*
 * Defines the states a reminder update can report: ready, loading, an invalid schedule with no
 * payload, or an error wrapping its throwable.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class UpdateReminderStatus : UseCaseStatus {
    object Ready : UpdateReminderStatus()
    object InvalidSchedule : UpdateReminderStatus()
    object Loading : UpdateReminderStatus()
    data class Error(override val throwable: Throwable) : UpdateReminderStatus(),
        ErrorState
}
