/*
 * Implements place lookup over the remote places API. Each method sends its request on the IO
 * scheduler and turns the wire PlaceModel entries into domain Place objects through PlaceMapper.
 * The by-reference path wraps the references in a request body and emits a single list. The nearby
 * path first converts the domain PlaceType to its query string with PlaceTypeMapper, then flattens
 * each response so that every place is emitted on its own.
 */
package com.belvevia.sdk.maps.place.service.remote

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.Place
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import com.belvevia.sdk.maps.place.service.PlaceRepository
import com.belvevia.sdk.maps.place.mapping.PlaceMapper
import com.belvevia.sdk.maps.place.mapping.PlaceTypeMapper
import com.belvevia.sdk.maps.place.service.remote.request.GetPlacesByReferenceRequestModel

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

internal class PlaceRepositoryImpl @Inject constructor(
    private val mapsService: PlacesApi,
    private val schedulers: RxJava2Schedulers,
    private val placeTypeTransformer: PlaceTypeMapper,
    private val placeTransformer: PlaceMapper
) : PlaceRepository {

    override fun getPlacesByReferences(references: List<String>): Single<List<Place>> {
        // The whole results list is mapped in one pass, so if the mapper fails, the Single errors
        // and no partial list is emitted.
        return mapsService.getPlacesByReference(GetPlacesByReferenceRequestModel(references))
            .subscribeOn(schedulers.io())
            .map { placeResponse ->
                placeResponse.results.map { placeTransformer.map(it) }
            }
    }

    override fun getPlaces(location: Location, placeType: PlaceType, partnerId: String?): Observable<Place> {
        // This mapping runs when the method is called, before anyone subscribes, so a failure here
        // throws from the method itself rather than arriving through the Observable.
        val type = placeTypeTransformer.map(placeType)
        return mapsService.getPlaces(type, location.latitude, location.longitude, partnerId)
            .subscribeOn(schedulers.io())
            .map { it.results }
            .flatMap { Observable.fromIterable(it) }
            .map { placeTransformer.map(it) }
    }

}
