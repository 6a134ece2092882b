/*
 * Turns each places-at-location request into a stream of statuses, first loading the session
 * configuration through the user API and then querying the place repository. NHS pharmacy requests
 * are rewritten before the query: the type becomes Pharmacy and the partner name comes from the
 * session's consumer network configuration. A newer request cancels the work of the one before it.
 */
package com.belvevia.sdk.maps.place.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.maps.experimental.status.GetPlacesAtLocationStatus
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import com.belvevia.sdk.maps.place.service.PlaceRepository
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.configuration.domain.response.SessionConfiguration
import com.belvevia.sdk.user.experimental.UserRxApi
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus

import io.reactivex.Observable

import javax.inject.Inject

internal class GetPlacesAtLocationUseCase @Inject constructor(
        private val mapsGateway: PlaceRepository,
        private val userRxApi: UserRxApi
) : AuthenticatedUseCase<GetPlacesAtLocationRequest, GetPlacesAtLocationStatus>() {

    override fun applyUseCase(upstream: Observable<GetPlacesAtLocationRequest>):
            Observable<GetPlacesAtLocationStatus> {
        // switchMap drops the inner stream of the previous request, so only the latest request's
        // statuses reach subscribers.
        return upstream.switchMap { request ->
            Observable.just(LoadSessionConfigurationRequest())
                    .compose(userRxApi.loadSessionConfiguration())
                    .flatMap { sessionConfigStatus ->
                        if (sessionConfigStatus is LoadSessionConfigurationStatus.Ready) {
                            // Example: a NhsPharmacy request with partnerId "p1" is queried as
                            // Pharmacy with the consumer network name. A Pharmacy request with
                            // "p1" keeps both its type and its partner id.
                            val type = request.placeType.mapNhsPharmacyToPharmacy()
                            val partnerName = request.placeType.resolvePartnerName(
                                    sessionConfigStatus.sessionConfiguration, request.partnerId)
                            // toList gathers every emitted place into one Ready status, with an
                            // empty list if none arrive. Loading comes first, and onErrorReturn,
                            // placed after startWith, turns a failure into a final Error.
                            mapsGateway.getPlaces(
                                            request.location, type, partnerName)
                                    .toList().toObservable()
                                    .map<GetPlacesAtLocationStatus> { GetPlacesAtLocationStatus.Ready(request.location, it) }
                                    .startWith(GetPlacesAtLocationStatus.Loading)
                                    .onErrorReturn(GetPlacesAtLocationStatus::Error)
                        } else {
                            // Any session configuration status other than Ready, including its
                            // errors, is reported as Loading, and no places query runs.
                            Observable.just(GetPlacesAtLocationStatus.Loading)
                        }
                    }
        }
    }

    companion object {
        /** NHS pharmacies are looked up as ordinary pharmacies. */
        private fun PlaceType.mapNhsPharmacyToPharmacy(): PlaceType =
                if (this == PlaceType.NhsPharmacy) PlaceType.Pharmacy
                else this

        /** For NHS pharmacies the consumer network name is used instead of the given partner id. */
        private fun PlaceType.resolvePartnerName(
                sessionConfig: SessionConfiguration,
                partnerId: String?
        ): String? =
                if (this == PlaceType.NhsPharmacy) sessionConfig.consumerNetworkConfiguration.name
                else partnerId
    }
}
