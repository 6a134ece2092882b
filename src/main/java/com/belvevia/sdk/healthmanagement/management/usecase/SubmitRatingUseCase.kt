/*
 * Submits a rating through the metrics submission gateway for each request and reports Loading,
 * then Ready once the submission completes, or Error if it fails.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.HealthManagementRatingStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.HealthManagementRatingRequest
import com.belvevia.sdk.healthmanagement.management.gateway.MetricsSubmission

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class SubmitRatingUseCase @Inject constructor(
    private val ratingGateway: MetricsSubmission
) : AuthenticatedUseCase<HealthManagementRatingRequest, HealthManagementRatingStatus>() {

    override fun applyUseCase(upstream: Observable<HealthManagementRatingRequest>): Observable<HealthManagementRatingStatus> {
        return upstream.switchMap {
            ratingGateway
                .submit(
                    rating = it.rating,
                    comment = it.comment,
                    ratingPromptType = it.ratingPromptType.name,
                    memberPlanId = it.memberPlanId
                )
                .andThen(Observable.just<HealthManagementRatingStatus>(HealthManagementRatingStatus.Ready))
                .startWith(HealthManagementRatingStatus.Loading)
                .onErrorReturn(RatingErrorMapper)
        }
    }

    object RatingErrorMapper : Function<Throwable, HealthManagementRatingStatus> {
        override fun apply(it: Throwable) = HealthManagementRatingStatus.Error(it)
    }
}
