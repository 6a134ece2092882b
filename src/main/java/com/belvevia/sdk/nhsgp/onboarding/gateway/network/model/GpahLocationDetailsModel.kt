/*
 * Gson model for a location's details, which maps JSON keys such as id and name onto cityId and
 * cityName through SerializedName. toLocationDetails builds the domain GpahLocationDetails and
 * converts both addresses into domain entities.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails
import com.google.gson.annotations.SerializedName

internal data class GpahLocationDetailsModel(
    @SerializedName("id") val cityId: String,
    @SerializedName("name") val cityName: String,
    @SerializedName("location_link") val locationLink: String?,
    @SerializedName("global_locations_link") val globalLocationsLink: String,
    @SerializedName("practice_name") val practiceName: String,
    @SerializedName("registered_gp_address") val registeredAddress: AddressModel,
    @SerializedName("practice_address") val practiceAddress: AddressModel?,
    @SerializedName("notes") val notes: String?
) {

    /**
     * locationLink, practiceAddress and notes are the nullable fields. Only practiceAddress is
     * replaced when missing; locationLink and notes stay null in the domain object.
     */
    fun toLocationDetails(): GpahLocationDetails =
        GpahLocationDetails(
            cityId = cityId,
            cityName = cityName,
            locationLink = locationLink,
            globalLocationsLink = globalLocationsLink,
            practiceName = practiceName,
            registeredAddress = registeredAddress.toDomainEntity(),
            // Without a practice address the registered address is used
            practiceAddress = (practiceAddress ?: registeredAddress).toDomainEntity(),
            notes = notes
        )
}
