/*
 * Returns false only for GetHealthCheckCategoryStatus.Loading, so getHealthCategory reports the
 * first Ready or Error status it sees.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoryStatus
import io.reactivex.functions.Predicate

internal object NotLoadingCategoryPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetHealthCheckCategoryStatus.Loading
    }
}
