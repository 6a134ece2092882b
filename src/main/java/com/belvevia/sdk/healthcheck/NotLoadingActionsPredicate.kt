/*
 * Returns false only for GetHealthCheckActionsStatus.Loading, so the legacy actions call skips
 * loading updates and reports the first other status.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckActionsStatus
import io.reactivex.functions.Predicate

internal object NotLoadingActionsPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetHealthCheckActionsStatus.Loading
    }
}
