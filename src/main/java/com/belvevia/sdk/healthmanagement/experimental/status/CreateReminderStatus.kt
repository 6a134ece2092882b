/*
 * Models the result of reminder creation as loading, ready with the Reminder, error, or invalid
 * schedule.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder

sealed class CreateReminderStatus : UseCaseStatus {
    object Loading : CreateReminderStatus()
    data class Ready(val reminder: Reminder) : CreateReminderStatus()
    data class Error internal constructor(override val throwable: Throwable) : CreateReminderStatus(), ErrorState
    /**
     * This case holds no throwable and is not an ErrorState, so checks on ErrorState miss it.
     */
    object InvalidSchedule : CreateReminderStatus()
}
