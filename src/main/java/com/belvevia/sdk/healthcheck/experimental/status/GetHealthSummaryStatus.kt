/*
 * Wraps the summary request in three states, of which only Ready carries a HealthSummary.
 */
package com.belvevia.sdk.healthcheck.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthSummary

sealed class GetHealthSummaryStatus : UseCaseStatus {

    data class Ready(val healthSummary: HealthSummary) : GetHealthSummaryStatus()

    object Loading : GetHealthSummaryStatus()

    /**
     * Implements ErrorState by overriding its throwable property with the failure's Throwable.
     */
    data class Error(override val throwable: Throwable) : GetHealthSummaryStatus(), ErrorState
}
