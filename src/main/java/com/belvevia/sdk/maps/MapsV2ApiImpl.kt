/*
 * Implements the place types lookup by wrapping a repository call in a Call.
 */
package com.belvevia.sdk.maps

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.maps.place.domain.request.GetPlaceTypesRequest
import com.belvevia.sdk.maps.place.service.PlaceTypeRepository
import javax.inject.Inject

class MapsV2ApiImpl @Inject constructor(
    private val locationGateway: PlaceTypeRepository
) : MapsV2Api {

    override fun getPlaceTypes(request: GetPlaceTypesRequest): Call<List<String>> {
        // Only the request's partnerId reaches the repository, so any other request fields have no
        // effect on this lookup.
        return wrapCall { locationGateway.getPlaceTypes(request.partnerId) }
    }
}
