package com.belvevia.sdk.nhsgp.onboarding.gateway.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.common.address.domain.response.Address

/**
 * A gateway request object to collect information required for GP registration.
 *
 * @param firstName user's entered first name
 * @param lastName user's entered last name
 * @param previousNames user's entered previous names
 * @param phoneCountryCode the country code of the user's phone number
 * @param phoneNumber the user's phone number
 * @param address the user's home address
 * @param dateOfBirth user's date of birth
 * @param townOfBirth user's town of birth
 * @param countryOfBirth user's country of birth
 * @param ukArrivalDate user's arrival to the UK date if born abroad; optional
 * @param emergencyContactFirstName emergency contact person's first name; optional
 * @param emergencyContactLastName emergency contact person's last name; optional
 * @param emergencyContactPhoneCountryCode emergency contact person's phone number's country
 * code; optional
 * @param emergencyContactPhoneNumber emergency contact person's phone number; optional
 * @param previousNhsPracticeName name of the user's previous GP practice; optional
 * @param armedForcesEnlistingDate armed forces enlisting date; optional
 * @param disability disability; optional
 * @param gender user's gender
 * @param previousAddress user's previous address; optional
 * @param isNewToNhs is user registering to an NHS GP practice for the 1st time or is he/she
 * transferring to a new practice?
 * @param cityName name of the city user is located/wants to register in
 * @param cityId id of the city user is located/wants to register
 */
data class RegisterWithNhsGatewayRequest(
    val firstName: String,
    val lastName: String,
    val previousNames: String?,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val address: Address,
    val dateOfBirth: Long,
    val townOfBirth: String,
    val countryOfBirth: String,
    val ukArrivalDate: Long?,
    val emergencyContactFirstName: String?,
    val emergencyContactLastName: String?,
    val emergencyContactPhoneCountryCode: String?,
    val emergencyContactPhoneNumber: String?,
    val previousNhsPracticeName: String?,
    val armedForcesEnlistingDate: Long?,
    val disability: String?,
    val gender: Gender,
    val previousAddress: Address?,
    val isNewToNhs: Boolean,
    val cityName: String,
    val cityId: String
)
