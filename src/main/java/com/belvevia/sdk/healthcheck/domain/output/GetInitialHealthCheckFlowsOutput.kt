/*
 * Callback contract receiving the list of initial HealthCheckFlow items, as
 * GetInitialHealthCheckFlowsInteractor delivers it on the main scheduler, and also typed as an
 * error output.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow

interface GetInitialHealthCheckFlowsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onInitialHealthCheckFlowsReceived(healthCheckFlows: List<HealthCheckFlow>)
}
