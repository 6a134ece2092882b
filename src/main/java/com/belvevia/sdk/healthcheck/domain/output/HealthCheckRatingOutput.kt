/*
 * Signals, with no payload, that a health-check rating finished, and also carries both shared
 * error output types.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface HealthCheckRatingOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onHealthCheckRatingComplete()
}
