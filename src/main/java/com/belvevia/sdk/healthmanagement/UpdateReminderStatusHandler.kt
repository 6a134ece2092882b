/*
 * Maps an update-reminder status to a deferred action on the update output, with a fourth case for
 * an invalid schedule beside Ready, Loading and Error.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.UpdateReminderStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.output.UpdateReminderOutput

/**
 * Ready and InvalidSchedule call output methods without arguments; Error is dispatched with the
 * output, and Loading throws when run.
 */
internal class UpdateReminderStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: UpdateReminderOutput
) : (UpdateReminderStatus) -> () -> Unit {

    // Maps a status to the output callback that is run later.
    override fun invoke(status: UpdateReminderStatus): () -> Unit = when (status) {
        is UpdateReminderStatus.Ready -> { { output.onReminderUpdated() } }
        is UpdateReminderStatus.Loading -> { { throw api.loadingStateError } }
        is UpdateReminderStatus.Error -> {
            { api.errorDispatcher.dispatch(status.throwable, output) }
        }
        is UpdateReminderStatus.InvalidSchedule -> { { output.onInvalidSchedule() } }
    }
}
