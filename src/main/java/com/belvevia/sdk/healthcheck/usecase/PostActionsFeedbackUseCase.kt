/*
 * Submits rating feedback for a category through the gateway and reports progress as statuses:
 * Loading, then Ready once the submission completes, or Error if it fails. switchMap stops
 * following an unfinished submission when a new request arrives.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.PostActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.experimental.status.PostActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.request.PostActionsFeedbackGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

internal class PostActionsFeedbackUseCase @Inject constructor(
    private val gateway: HealthCheckGateway
) : AuthenticatedUseCase<PostActionsFeedbackRequest, PostActionsFeedbackStatus>() {

    override fun applyUseCase(upstream: Observable<PostActionsFeedbackRequest>) = upstream.switchMap {
        // Ready is emitted only after the submission completes without error. onErrorReturn comes
        // last, so a failure ends this inner stream with Error instead of terminating the outer
        // one.
        gateway.submitRating(PostActionsFeedbackGatewayRequest(it.category, it.feedback))
            .andThen(Observable.just<PostActionsFeedbackStatus>(PostActionsFeedbackStatus.Ready))
            .startWith(PostActionsFeedbackStatus.Loading)
            .onErrorReturn { PostActionsFeedbackStatus.Error(it) }
    }
}
