/*
 * Lets every use-case status through except a rating Loading status.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.HealthManagementRatingStatus
import io.reactivex.functions.Predicate

object RatingLoadingFilter : Predicate<UseCaseStatus> {

    override fun test(status: UseCaseStatus): Boolean {
        // Loading statuses of other types still return true.
        return status !is HealthManagementRatingStatus.Loading
    }
}
