/*
 * Callbacks for updating a reminder: unlike creation, success returns no Reminder, and invalid
 * schedules get their own callback.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface UpdateReminderOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onReminderUpdated()
    fun onInvalidSchedule()
}
