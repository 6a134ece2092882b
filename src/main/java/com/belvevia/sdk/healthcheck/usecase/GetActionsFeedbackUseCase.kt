/*
 * Turns each feedback request into a stream of statuses: Loading first, then Ready wrapping the
 * gateway result, or Error if the gateway call fails. switchMap drops the older stream when a new
 * request arrives.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.experimental.status.GetActionsFeedbackStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.request.GetActionsFeedbackGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

internal class GetActionsFeedbackUseCase @Inject constructor(
    private val gateway: HealthCheckGateway
) : AuthenticatedUseCase<GetActionsFeedbackRequest, GetActionsFeedbackStatus>() {

    override fun applyUseCase(upstream: Observable<GetActionsFeedbackRequest>) = upstream.switchMap {
        // The cast widens Ready to the base status type, so startWith and onErrorReturn can add
        // the other subtypes.
        gateway.getActionsFeedback(GetActionsFeedbackGatewayRequest(it.category, it.actionIds))
            .map { GetActionsFeedbackStatus.Ready(it) as GetActionsFeedbackStatus }
            .toObservable()
            .startWith(GetActionsFeedbackStatus.Loading)
            .onErrorReturn { GetActionsFeedbackStatus.Error(it) }
    }
}
