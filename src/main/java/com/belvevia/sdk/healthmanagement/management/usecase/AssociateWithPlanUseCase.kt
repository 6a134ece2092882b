/*
 * Turns each association request into a stream of statuses: the gateway call gets the condition id
 * and onboarding answers, its plan id becomes Ready, and Loading is emitted before it. Errors are
 * folded into an Error status inside the per-request stream, so a failed call ends only that
 * request's stream and the outer stream keeps accepting requests. switchMap drops the pending
 * result of an earlier request once a newer one arrives.
 */
package com.belvevia.sdk.healthmanagement.management.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.AssociateWithPlanStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.AssociateWithPlanRequest
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway
import com.belvevia.sdk.healthmanagement.management.gateway.request.AssociateWithPlanGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class AssociateWithPlanUseCase @Inject constructor(private val healthManagementGateway: HealthManagementGateway) :
    AuthenticatedUseCase<AssociateWithPlanRequest, AssociateWithPlanStatus>() {
    override fun applyUseCase(upstream: Observable<AssociateWithPlanRequest>): Observable<AssociateWithPlanStatus> =
        upstream.switchMap { request: AssociateWithPlanRequest ->
            healthManagementGateway.getToken(
                AssociateWithPlanGatewayRequest(
                    request.conditionId,
                    request.onboardingQuestionAnswers
                )
            )
                .flatMapObservable(PlanIdToStatusMapper.PLAN_ID_MAPPER)
                .startWith(Observable.just(AssociateWithPlanStatus.Loading))
                .onErrorReturn(AssociateWithPlanErrorMapper.ERROR_MAPPER)
        }

    private class PlanIdToStatusMapper : Function<String, Observable<AssociateWithPlanStatus>> {
        override fun apply(planId: String): Observable<AssociateWithPlanStatus> =
            Observable.just(AssociateWithPlanStatus.Ready(planId) as AssociateWithPlanStatus)

        companion object {
            // Stateless, so one shared instance serves every request.
            val PLAN_ID_MAPPER = PlanIdToStatusMapper()
        }
    }

    private class AssociateWithPlanErrorMapper : Function<Throwable, AssociateWithPlanStatus> {
        override fun apply(throwable: Throwable): AssociateWithPlanStatus {
            return AssociateWithPlanStatus.Error(throwable)
        }

        companion object {
            val ERROR_MAPPER = AssociateWithPlanErrorMapper()
        }
    }
}
