/*
 * Callbacks for creating a reminder: success hands back the created Reminder, and invalid
 * schedules, authentication errors and network errors each get their own callback.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder

interface CreateReminderOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onReminderCreated(reminder: Reminder)
    fun onInvalidSchedule()
}
