/*
 * Converts a mood-schema status into a deferred Act bound to one GetMoodSchemaOutput.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import com.belvevia.sdk.healthmanagement.mood.domain.output.GetMoodSchemaOutput

internal class MoodSchemaStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetMoodSchemaOutput
) : (GetMoodSchemaStatus) -> Act {

    /**
     * The when covers Loading, Ready and Error, and only invoking the result has an effect: it
     * delivers status.moodSchema, dispatches status.throwable with the output, or throws for
     * Loading.
     */
    override fun invoke(status: GetMoodSchemaStatus): Act = when (status) {
        is GetMoodSchemaStatus.Loading -> { { throw api.loadingStateError } }
        is GetMoodSchemaStatus.Ready -> { { output.onMoodSchemaReceived(status.moodSchema) } }
        is GetMoodSchemaStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
