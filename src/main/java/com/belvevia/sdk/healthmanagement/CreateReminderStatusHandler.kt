/*
 * Turns a reminder-creation status into a deferred action that reports success, an invalid
 * schedule or an error to one CreateReminderOutput.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.output.CreateReminderOutput

internal class CreateReminderStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: CreateReminderOutput
) : (CreateReminderStatus) -> Act {

    /**
     * InvalidSchedule carries no data here and calls its own callback, while Loading gives an
     * action that throws api.loadingStateError when run.
     */
    override fun invoke(status: CreateReminderStatus): Act = when (status) {
        is CreateReminderStatus.Loading -> { { throw api.loadingStateError } }
        is CreateReminderStatus.Ready -> { { output.onReminderCreated(status.reminder) } }
        is CreateReminderStatus.InvalidSchedule -> { { output.onInvalidSchedule() } }
        is CreateReminderStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
