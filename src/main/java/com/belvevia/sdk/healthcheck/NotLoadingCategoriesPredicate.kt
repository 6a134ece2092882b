/*
 * Returns false only for GetHealthCheckCategoriesStatus.Loading; any other status, including other
 * status types, passes to take(1) in getHealthCategories.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckCategoriesStatus
import io.reactivex.functions.Predicate

internal object NotLoadingCategoriesPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetHealthCheckCategoriesStatus.Loading
    }
}
