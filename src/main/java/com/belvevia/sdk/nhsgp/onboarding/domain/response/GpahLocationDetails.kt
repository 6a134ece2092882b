package com.belvevia.sdk.nhsgp.onboarding.domain.response

import com.belvevia.sdk.common.address.domain.response.Address

/**
 * Represents the details of a gpah practice location.
 *
 * @param cityId the id of the city this is practice is under
 * @param cityName the name of the city this is practice is under
 * @param locationLink a link to a website containing information about the practice
 * @param globalLocationsLink a link to a website containing information about all the gpah
 *                            practice locations
 * @param practiceName the name of the GPAH practice
 * @param registeredAddress the registered address for the practice
 * @param practiceAddress the operating address for the practice
 * @param notes additional notes regarding the practice
 */
data class GpahLocationDetails(
    val cityId: String,
    val cityName: String,
    val locationLink: String?,
    val globalLocationsLink: String,
    val practiceName: String,
    val registeredAddress: Address,
    val practiceAddress: Address,
    val notes: String?
)
