/*
 * Turns a rating status into a deferred action for the rating output: Ready reports completion
 * without data, Error is dispatched with the output, and Loading throws.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.HealthManagementRatingStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.HealthManagementRatingOutput

/**
 * Building the lambda has no side effect; a Loading action throws api.loadingStateError only once
 * it is executed.
 */
internal class RatingStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: HealthManagementRatingOutput
) : (HealthManagementRatingStatus) -> () -> Unit {

    // Maps a status to the output callback that is run later.
    override fun invoke(status: HealthManagementRatingStatus): () -> Unit = when (status) {
        is HealthManagementRatingStatus.Ready -> { { output.onHealthManagementRatingComplete() } }
        is HealthManagementRatingStatus.Loading -> { { throw api.loadingStateError } }
        is HealthManagementRatingStatus.Error -> {
            { api.errorDispatcher.dispatch(status.throwable, output) }
        }
    }
}
