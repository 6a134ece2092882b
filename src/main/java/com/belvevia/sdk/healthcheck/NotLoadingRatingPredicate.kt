/*
 * Returns false only for HealthCheckRatingStatus.Loading, keeping Loading away from the rating
 * mapper, whose Loading branch throws.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.HealthCheckRatingStatus
import io.reactivex.functions.Predicate

internal object NotLoadingRatingPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is HealthCheckRatingStatus.Loading
    }
}
