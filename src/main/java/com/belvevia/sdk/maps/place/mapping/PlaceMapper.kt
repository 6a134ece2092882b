/*
 * Builds a domain Place from a remote place model. It converts the coordinates, flattens the
 * address and hands opening hours to OpeningPeriodsMapper, whose parse errors propagate to the
 * caller.
 */
package com.belvevia.sdk.maps.place.mapping

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.maps.place.domain.response.Location
import com.belvevia.sdk.maps.place.domain.response.Place
import com.belvevia.sdk.maps.place.service.remote.response.PlaceModel
import javax.inject.Inject

internal class PlaceMapper @Inject constructor(
    private val openingPeriodsForDayModelMapper: OpeningPeriodsMapper
) : Mapper<PlaceModel, Place> {

    override fun map(from: PlaceModel): Place {
        // Latitude and longitude are required here, since a null value throws
        // NullPointerException.
        val lat = from.latitude!!.toDouble()
        val long = from.longitude!!.toDouble()
        return Place(Location(lat, long),
                from.name,
                with(from.addressDataModel) {
                            // Missing address lines and postcode become empty strings, while
                            // thirdLine and country are always empty.
                            Address(firstLine = firstLine ?: "",
                                    secondLine = secondLine ?: "",
                                    thirdLine = "",
                                    postCode = postcode ?: "",
                                    country = ""
                            )
                        },
                from.reference,
                openingPeriodsForDayModelMapper.toOpeningPeriodsForDays(from.openingHourModels),
                from.phoneNumber)
    }
}
