/*
 * Converts a conditions status into a deferred action that reports the result to the output or
 * throws.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.GetConditionsOutput

/**
 * Invoking only builds a lambda; Ready passes the conditions on, Error goes to the api's
 * dispatcher, and Loading throws api.loadingStateError when run.
 */
internal class ConditionsStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetConditionsOutput
) : (GetConditionsStatus) -> () -> Unit {

    // Maps a status to the output callback that is run later.
    override fun invoke(status: GetConditionsStatus): () -> Unit = when (status) {
        is GetConditionsStatus.Ready -> { { output.onConditionsReceived(status.conditions) } }
        is GetConditionsStatus.Loading -> { { throw api.loadingStateError } }
        is GetConditionsStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
