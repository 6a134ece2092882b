/*
 * Exposes the two injected place use cases through the MapsRxApi interface, returning each
 * instance unchanged so that callers compose their own request streams into it.
 */
package com.belvevia.sdk.maps.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.maps.experimental.status.GetPlacesAtLocationStatus
import com.belvevia.sdk.maps.experimental.status.GetPlacesByReferenceStatus
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest
import com.belvevia.sdk.maps.place.usecase.GetPlacesAtLocationUseCase
import com.belvevia.sdk.maps.place.usecase.GetPlacesByReferenceUseCase

import javax.inject.Inject

internal class MapsRxApiImpl @Inject constructor(
        private val getPlacesAtLocationUseCase: GetPlacesAtLocationUseCase,
        private val getPlacesByReferenceUseCase: GetPlacesByReferenceUseCase
) : MapsRxApi {

    /**
     * Returns the same injected instance on every call rather than building a new use case.
     */
    override fun getPlacesAtLocation():
            UseCase<GetPlacesAtLocationRequest, GetPlacesAtLocationStatus> = getPlacesAtLocationUseCase

    /**
     * Likewise hands back the injected by-reference use case itself.
     */
    override fun getPlacesByReference():
            UseCase<GetPlacesByReferenceRequest, GetPlacesByReferenceStatus> = getPlacesByReferenceUseCase
}
