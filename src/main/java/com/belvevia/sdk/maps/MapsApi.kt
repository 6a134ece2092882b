package com.belvevia.sdk.maps

import androidx.annotation.CheckResult
import com.belvevia.sdk.maps.place.domain.output.GetPlacesAtLocationOutput
import com.belvevia.sdk.maps.place.domain.output.GetPlacesByReferenceOutput
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest
import io.reactivex.disposables.Disposable

interface MapsApi {

    /**
     * Get place suggestions based on the user's location
     *
     * @param request Map's request data. See [GetPlacesAtLocationRequest] for more details.
     * @param output listener to receive places prediction response.
     * @return to allow canceling the ongoing work. See [disposable][Disposable.dispose].
     */
    @CheckResult
    fun getPlacesAtLocation(
        request: GetPlacesAtLocationRequest,
        output: GetPlacesAtLocationOutput
    ): Disposable


    /**
     * Get details about a place using its reference
     * @param request Map's request data.
     * See [GetPlacesByReferenceRequest] for more details.
     * @param output listener to receive details about a Place response.
     * @return to allow canceling the ongoing work. See [disposable][Disposable.dispose].
     */
    @CheckResult
    fun getPlacesByReference(request: GetPlacesByReferenceRequest,
                             output: GetPlacesByReferenceOutput): Disposable
}
