/*
 * Turns each by-reference request into Loading followed by Ready or Error, cancelling the previous
 * request's lookup when a new one arrives.
 */
package com.belvevia.sdk.maps.place.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.maps.experimental.status.GetPlacesByReferenceStatus
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest
import com.belvevia.sdk.maps.place.service.PlaceRepository

import io.reactivex.Observable

import javax.inject.Inject

internal class GetPlacesByReferenceUseCase @Inject constructor(
    private val mapsGateway: PlaceRepository
) : AuthenticatedUseCase<GetPlacesByReferenceRequest, GetPlacesByReferenceStatus>() {

    override fun applyUseCase(upstream: Observable<GetPlacesByReferenceRequest>):
            Observable<GetPlacesByReferenceStatus> {
        return upstream.switchMap(::loadPlacesByReference)
    }

    /**
     * Passes the reference list to the repository as given; each emitted result becomes a Ready
     * status.
     */
    private fun loadPlacesByReference(request: GetPlacesByReferenceRequest):
            Observable<GetPlacesByReferenceStatus> {
        // Errors are mapped before toObservable, so a failed lookup still ends with an Error after
        // the Loading that startWith prepends.
        return mapsGateway.getPlacesByReferences(request.referenceList)
            .map<GetPlacesByReferenceStatus>(GetPlacesByReferenceStatus::Ready)
            .onErrorReturn(GetPlacesByReferenceStatus::Error)
            .toObservable()
            .startWith(GetPlacesByReferenceStatus.Loading)
    }
}
