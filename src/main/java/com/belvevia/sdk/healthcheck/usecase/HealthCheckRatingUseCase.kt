/*
 * Turns each rating request into a stream of statuses: Loading first, then Ready once the
 * gateway's submitRating completable finishes, or Error if it fails. Because switchMap is used, a
 * newer request unsubscribes from the status stream of any submission still in flight.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.HealthCheckRatingRequest
import com.belvevia.sdk.healthcheck.experimental.status.HealthCheckRatingStatus
import com.belvevia.sdk.healthcheck.gateway.RatingGateway
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class HealthCheckRatingUseCase @Inject constructor(
    private val ratingGateway: RatingGateway
) : AuthenticatedUseCase<HealthCheckRatingRequest, HealthCheckRatingStatus>() {

    override fun applyUseCase(upstream: Observable<HealthCheckRatingRequest>): Observable<HealthCheckRatingStatus> =
        upstream.switchMap { request ->
            ratingGateway.submitRating(
                rating = request.rating,
                comment = request.comment,
                ratingPromptType = request.ratingPromptType.name
            ).andThen(Observable.just<HealthCheckRatingStatus>(HealthCheckRatingStatus.Ready))
                .startWith(HealthCheckRatingStatus.Loading)
                .onErrorReturn(ErrorRatingStatusMapper)
        }

    /**
     * Wraps any throwable from the submission in an Error status, so a failure ends only that
     * request's inner stream and not the outer one.
     */
    private object ErrorRatingStatusMapper : Function<Throwable, HealthCheckRatingStatus> {
        override fun apply(error: Throwable) = HealthCheckRatingStatus.Error(error)
    }
}
