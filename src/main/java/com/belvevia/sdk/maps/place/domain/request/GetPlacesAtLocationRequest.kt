package com.belvevia.sdk.maps.place.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.PlaceType

/**
 * Request to fetch places close to the location contained in [location].
 *
 * @param location Specific location to search for.
 * @param placeType Specify the placeType to search for.
 * @param partnerId Optional partnerId to filter the type by. The integrator
 *          is responsible for providing this.
 * @param clinicType Optional clinic type to filter by. The integrator
 *          is responsible for providing this.
 */
data class GetPlacesAtLocationRequest @JvmOverloads constructor(
    val location: Location,
    val placeType: PlaceType,
    val partnerId: String? = null,
    val clinicType: String? = null
) : UseCaseRequest {

    /**
     * Sets only location and placeType, so build() always leaves partnerId and clinicType null.
     */
    class Builder {
        /**
         * If build() runs before both setters, it throws UninitializedPropertyAccessException when
         * it reads an unset lateinit property.
         */
        private lateinit var location: Location
        private lateinit var placeType: PlaceType

        fun setLocation(location: Location): Builder {
            this.location = location
            return this
        }

        fun setPlaceType(placeType: PlaceType): Builder {
            this.placeType = placeType
            return this
        }

        fun build() = GetPlacesAtLocationRequest(location, placeType)
    }

    companion object {

        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("GetPlacesAtLocationRequest(location,placeType)"))
        @JvmStatic
        fun builder() = Builder()
    }
}
