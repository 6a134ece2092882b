/*
 * A suspending lookup of the place type names that a given partner supports.
 */
package com.belvevia.sdk.maps.place.service

interface PlaceTypeRepository {

    suspend fun getPlaceTypes(partnerId: String): List<String>
}
