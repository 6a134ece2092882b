/*
 * Turns a stream of city requests into a stream of location-detail states by calling the
 * registration gateway once for each request. Each lookup emits Loading first, then Ready with the
 * location, or Error if the gateway call fails. Because errors are caught inside each lookup, a
 * gateway failure does not end the outer stream.
 */
package com.belvevia.sdk.nhsgp.onboarding.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.status.GetGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetGpahLocationDetailsGatewayRequest
import io.reactivex.Observable
import javax.inject.Inject

class GetGpahLocationDetailsUseCase @Inject internal constructor(
    private val nhsGpOnboardingGateway: RegistrationGateway
) : AuthenticatedUseCase<GetGpahLocationDetailsRequest, GetGpahLocationDetailsStatus>() {

    override fun applyUseCase(upstream: Observable<GetGpahLocationDetailsRequest>): Observable<GetGpahLocationDetailsStatus> {
        // switchMap drops a lookup that is still running when a new request arrives, so only the
        // latest city's result is emitted.
        return upstream.switchMap { request ->
            nhsGpOnboardingGateway.getLocationDetails(
                GetGpahLocationDetailsGatewayRequest(
                    request.cityId
                )
            ).map<GetGpahLocationDetailsStatus> { location ->
                GetGpahLocationDetailsStatus.Ready(location)
            }
                .toObservable()
                .startWith(GetGpahLocationDetailsStatus.Loading)
                .onErrorReturn { error ->
                    GetGpahLocationDetailsStatus.Error(error)
                }
        }
    }
}
