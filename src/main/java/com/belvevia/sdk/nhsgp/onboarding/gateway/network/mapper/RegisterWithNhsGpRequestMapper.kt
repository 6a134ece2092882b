/*
 * Copies a domain NHS GP registration request into the gateway request, field by field. The
 * conversion lives in a companion function marked @JvmStatic, so Java can call it without an
 * instance. The instance map method casts its input and delegates to that function.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.RegisterWithNhsGatewayRequest
import javax.inject.Inject

internal class RegisterWithNhsGpRequestMapper @Inject constructor() : Mapper<Any?, Any?> {

    /**
     * A null input yields null, while an input of any other type fails the nullable cast.
     */
    override fun map(from: Any?): Any? = toRegistrationDetails(from as RegisterWithNhsGpRequest?)

    companion object {
        @JvmStatic
        fun toRegistrationDetails(
            from: RegisterWithNhsGpRequest?
        ) = from?.let {
            // Only dateOfBirth changes form: it is converted with toLong and asserted non-null, so
            // a missing value throws NullPointerException. countryOfBirth takes the ISO code
            // field, and every other field is passed through as is.
            RegisterWithNhsGatewayRequest(
                firstName = from.firstName,
                lastName = from.lastName,
                previousNames = from.previousNames,
                phoneCountryCode = from.phoneCountryCode,
                phoneNumber = from.phoneNumber,
                address = from.address,
                dateOfBirth = from.dateOfBirth!!.toLong(),
                townOfBirth = from.townOfBirth,
                countryOfBirth = from.countryOfBirthIsoCode,
                ukArrivalDate = from.ukArrivalDate,
                emergencyContactFirstName = from.emergencyContactFirstName,
                emergencyContactLastName = from.emergencyContactLastName,
                emergencyContactPhoneCountryCode = from.emergencyContactPhoneCountryCode,
                emergencyContactPhoneNumber = from.emergencyContactPhoneNumber,
                previousNhsPracticeName = from.previousNhsPracticeName,
                armedForcesEnlistingDate = from.armedForcesEnlistingDate,
                disability = from.disability,
                gender = from.gender,
                previousAddress = from.previousAddress,
                isNewToNhs = from.isNewToNhs,
                cityName = from.cityName,
                cityId = from.cityId
            )
        }
    }
}
