/*
 * Fulfils the place-type lookup by calling the partner place-types endpoint and returning its list
 * as is, with no mapping or filtering.
 */
package com.belvevia.sdk.maps.place.service.remote

import com.belvevia.sdk.maps.place.service.PlaceTypeRepository

import javax.inject.Inject

internal class PartnerPlaceTypeRepositoryImpl @Inject constructor(
    private val locationService: PartnerPlaceTypesApi
) : PlaceTypeRepository {

    override suspend fun getPlaceTypes(partnerId: String): List<String> {
        return locationService.getPartnerPlaceTypes(partnerId)
    }
}
