/*
 * Callback contract for fetching a HealthSummary, and also typed as an authentication-error and
 * network-error output so one implementer covers every outcome.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.HealthSummary

interface GetHealthSummaryOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onHealthSummaryFetched(healthSummary: HealthSummary)
}
