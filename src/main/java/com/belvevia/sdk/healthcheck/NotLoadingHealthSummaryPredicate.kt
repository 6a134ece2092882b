/*
 * Returns false only for GetHealthSummaryStatus.Loading, so getHealthSummary's take(1) picks the
 * first Ready or Error status.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthSummaryStatus
import io.reactivex.functions.Predicate

internal object NotLoadingHealthSummaryPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetHealthSummaryStatus.Loading
    }
}
