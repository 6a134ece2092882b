/*
 * Defines how callers get places: either as one batch looked up by a list of references, or as a
 * stream of places near a location.
 */
package com.belvevia.sdk.maps.place.service

import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.Place
import com.belvevia.sdk.maps.place.domain.response.PlaceType

import io.reactivex.Observable
import io.reactivex.Single

interface PlaceRepository {

    fun getPlacesByReferences(references: List<String>): Single<List<Place>>

    /**
     * partnerId may be null, and the remote implementation passes it to the query unchanged.
     */
    fun getPlaces(location: Location, placeType: PlaceType, partnerId: String?): Observable<Place>
}
