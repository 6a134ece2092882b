/*
 * Converts the gateway's NHS GP registration request into the network request body. map formats
 * the dates through DateUtils, builds the optional emergency-contact and previous-address lists,
 * groups birth and public-healthcare fields into their own models, and wraps everything in a
 * RegisterWithNhsNetworkRequestModel. Gender goes through the injected GenderToNetworkMapper. A
 * null input yields null, and several required fields are asserted non-null, so a missing one
 * throws instead of producing a partial body.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.GenderToNetworkMapper
import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.EmergencyContactDetailsRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PatientBirthDetailsRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PatientDetailsNhsGpRegistrationRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PatientPublicHealthcareDetailsRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.RegisterWithNhsNetworkRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.RegisterWithNhsGatewayRequest
import java.util.Date
import javax.inject.Inject

/**
 * Mapper to convert the gateway registration request
 * into the network request model
 */
internal class PatientDetailsRequestMapper @Inject constructor(
    private val genderMapper: GenderToNetworkMapper,
    private val dateUtils: DateUtils
) : Mapper<RegisterWithNhsGatewayRequest?, RegisterWithNhsNetworkRequestModel?> {
    override fun map(from: RegisterWithNhsGatewayRequest?): RegisterWithNhsNetworkRequestModel? {
        // A null request gives null, so callers must treat null as nothing to send.
        if (from == null) return null

        // Each raw date is wrapped in a Date and rendered in API_DATE form; the two optional dates
        // below stay null when absent.
        val dateOfBirth =
            dateUtils.parse(Date(from.dateOfBirth), DateFormatType.API_DATE)
        val ukArrivalDate =
            from.ukArrivalDate?.let { dateUtils.parse(Date(it), DateFormatType.API_DATE) }

        val armedForcesEnlistingDate =
            from.armedForcesEnlistingDate?.let { dateUtils.parse(Date(it), DateFormatType.API_DATE) }

        // An emergency contact is sent only when first name, last name and phone number are all
        // non-empty; the country code is not checked. For example, a blank last name drops the
        // contact and sends null instead of a one-item list.
        val emergencyContactDetails: List<EmergencyContactDetailsRequestModel>? = if (!from.emergencyContactFirstName.isNullOrEmpty() &&
            !from.emergencyContactLastName.isNullOrEmpty() &&
            !from.emergencyContactPhoneNumber.isNullOrEmpty()
        ) {
            listOf(
                EmergencyContactDetailsRequestModel(
                    from.emergencyContactFirstName,
                    from.emergencyContactLastName,
                    from.emergencyContactPhoneCountryCode,
                    from.emergencyContactPhoneNumber
                )
            )
        } else {
            null
        }

        // The single previous address becomes a one-element list; firstLine and postCode must be
        // set or this throws.
        val previousAddresses: List<AddressModel>? = from.previousAddress?.let {
            listOf(
                AddressModel(
                    firstLine = it.firstLine!!,
                    secondLine = it.secondLine,
                    thirdLine = it.thirdLine,
                    county = it.county,
                    postCode = it.postCode!!,
                    city = it.city
                )
            )
        }

        val publicHealthcareDetails = PatientPublicHealthcareDetailsRequestModel(
            ukArrivalDate,
            armedForcesEnlistingDate,
            from.disability,
            from.isNewToNhs
        )
        val patientBirthDetails = PatientBirthDetailsRequestModel(
            from.townOfBirth,
            from.countryOfBirth
        )
        // Address first line, post code, city and county, the date of birth and the mapped gender
        // are all asserted non-null here.
        val detailsModel = PatientDetailsNhsGpRegistrationRequestModel(
            from.firstName,
            from.lastName,
            from.previousNames,
            from.phoneCountryCode,
            from.phoneNumber,
            from.address.firstLine!!,
            from.address.postCode!!,
            from.address.secondLine,
            from.address.thirdLine,
            from.address.city!!,
            from.address.county!!,
            dateOfBirth!!,
            patientBirthDetails,
            publicHealthcareDetails,
            from.previousNhsPracticeName,
            genderMapper.map(from.gender)!!,
            emergencyContactDetails,
            previousAddresses,
            from.cityName,
            from.cityId
        )

        return RegisterWithNhsNetworkRequestModel(detailsModel)
    }
}
