/*
 * Turns a body-metrics status into a deferred action aimed at the output given to the constructor.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.GetBodyMetricsOutput

internal class BodyMetricsStatusHandler(
    private val api: LegacyHealthManagementApi,
    private val output: GetBodyMetricsOutput
) : (GetBodyMetricsStatus) -> Act {

    /**
     * Each branch only builds a lambda, so the output or error dispatcher is reached only when the
     * returned Act runs, and running the Loading one throws.
     */
    override fun invoke(status: GetBodyMetricsStatus): Act = when (status) {
        is GetBodyMetricsStatus.Loading -> { { throw api.loadingStateError } }
        is GetBodyMetricsStatus.Ready -> { { output.onBodyMetricsReceived(status.metrics) } }
        is GetBodyMetricsStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
    }
}
