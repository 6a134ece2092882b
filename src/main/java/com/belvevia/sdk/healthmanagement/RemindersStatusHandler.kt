/*
 * Maps each reminders status to a deferred action on the reminders output; Ready hands over the
 * received reminders.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetRemindersStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.output.GetRemindersOutput

/**
 * Error passes its throwable and the output to the api's error dispatcher; Loading builds an
 * action that throws api.loadingStateError when run.
 */
internal class RemindersStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetRemindersOutput
) : (GetRemindersStatus) -> () -> Unit {

    // Maps a status to the output callback that is run later.
    override fun invoke(status: GetRemindersStatus): () -> Unit = when (status) {
        is GetRemindersStatus.Ready -> { { output.onRemindersReceived(status.reminders) } }
        is GetRemindersStatus.Loading -> { { throw api.loadingStateError } }
        is GetRemindersStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
