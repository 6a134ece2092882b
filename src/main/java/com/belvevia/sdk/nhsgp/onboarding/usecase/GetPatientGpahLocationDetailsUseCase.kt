/*
 * Looks up location details for a patient, finding the patient id first. The id comes from the
 * request, or from the logged-in user when the request has none, and is then sent to the
 * registration gateway. The result is emitted as Loading, then Ready or Error. switchMap drops the
 * previous lookup whenever a new request arrives.
 */
package com.belvevia.sdk.nhsgp.onboarding.usecase

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.status.GetPatientGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetPatientGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetPatientGpahLocationDetailsGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

class GetPatientGpahLocationDetailsUseCase @Inject internal constructor(
    private val nhsGpOnboardingGateway: RegistrationGateway,
    private val userAccountsGateway: UserAccountsGateway
) : AuthenticatedUseCase<GetPatientGpahLocationDetailsRequest, GetPatientGpahLocationDetailsStatus>() {

    override fun applyUseCase(upstream: Observable<GetPatientGpahLocationDetailsRequest>): Observable<GetPatientGpahLocationDetailsStatus> {
        // Loading comes from startWith inside flatMap, so it is only emitted once the patient id
        // is known and never while the logged-in user is being fetched. The outer onErrorReturn
        // catches failures that happen while finding the id.
        return upstream.switchMap { request ->
            getPatientId(request)
                .flatMap { patientId ->
                    nhsGpOnboardingGateway.getLocationDetailsForCity(
                        GetPatientGpahLocationDetailsGatewayRequest(patientId)
                    ).map<GetPatientGpahLocationDetailsStatus> { location ->
                        GetPatientGpahLocationDetailsStatus.Ready(location)
                    }
                        .toObservable()
                        .startWith(GetPatientGpahLocationDetailsStatus.Loading)
                        .onErrorReturn { error ->
                            GetPatientGpahLocationDetailsStatus.Error(error)
                        }
                }
                .onErrorReturn { error ->
                    GetPatientGpahLocationDetailsStatus.Error(error)
                }
        }
    }

    // Falls back to the logged-in user's patient id when the request carries none
    fun getPatientId(request: GetPatientGpahLocationDetailsRequest): Observable<String> {
        return if (request.patientId != null) {
            Observable.just(request.patientId)
        } else {
            // If getLoggedInUser fails, the outer onErrorReturn in applyUseCase emits an Error
            // status with no Loading before it.
            userAccountsGateway.getLoggedInUser()
                .map { user ->
                    user.patientId
                }
                .toObservable()
        }
    }
}
