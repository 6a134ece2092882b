/*
 * Declares a maps API that returns place types as a Call of strings.
 */
package com.belvevia.sdk.maps

import androidx.annotation.CheckResult
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.maps.place.domain.request.GetPlaceTypesRequest

interface MapsV2Api {
    @CheckResult
    fun getPlaceTypes(request: GetPlaceTypesRequest): Call<List<String>>
}
