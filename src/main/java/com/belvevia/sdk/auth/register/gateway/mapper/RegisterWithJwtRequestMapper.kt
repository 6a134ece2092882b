/*
 * Converts a gateway registration request into the Gson-annotated body for registering with a JWT.
 * The birth date in milliseconds is wrapped in a Date and turned into an API_DATE string through
 * dateUtils, and gender goes through the network gender mapper. The profile block is attached only
 * when at least one profile value has content. The untyped map entry point casts its input and
 * hands it to toRequestModel.
 */
package com.belvevia.sdk.auth.register.gateway.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.auth.register.gateway.model.ProfileDataModel
import com.belvevia.sdk.auth.register.gateway.model.RegisterWithJwtRequestModel
import com.belvevia.sdk.auth.register.gateway.request.RegisterWithJwtGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.GenderToNetworkMapper
import com.belvevia.sdk.core.Mapper

import java.util.Date

import javax.inject.Inject

/**
 * Declared as Mapper<Any, Any>, so type checks happen at runtime: callers must pass a
 * RegisterWithJwtGatewayRequest.
 */
internal class RegisterWithJwtRequestMapper @Inject constructor(
    private val genderToNetworkMapper: GenderToNetworkMapper, private val dateUtils: DateUtils
) : Mapper<Any, Any> {

    fun toRequestModel(from: RegisterWithJwtGatewayRequest): RegisterWithJwtRequestModel {
        val firstName = from.firstName
        val lastName = from.lastName
        val regionCode = from.regionCode
        val phoneNumber = from.phoneNumber
        val phoneCountryPrefix = from.phoneCountryCode
        // A null birth date stays null; otherwise the value is read as epoch milliseconds by
        // Date(Long).
        val birthdate = from.dateOfBirth?.let {
            dateUtils.parse(Date(it), DateFormatType.API_DATE)
        }
        val gender = from.gender?.let { genderToNetworkMapper.map(it) }

        // Profile data is only sent when at least one field has content
        val profileData =
            if (anyNotNullOrBlank(
                    firstName,
                    lastName,
                    gender,
                    birthdate,
                    regionCode,
                    phoneNumber,
                    phoneCountryPrefix
                )
            ) ProfileDataModel(
                firstName,
                lastName,
                gender,
                birthdate,
                regionCode,
                phoneNumber,
                phoneCountryPrefix
            ) else null

        // The token and consent flag are copied unchanged, so a request holding only those two
        // yields profileData = null.
        return RegisterWithJwtRequestModel(
            jwt = from.jwtToken,
            bindingConsent = from.membershipChangeConfirmationConsent,
            profileData = profileData
        )
    }

    /**
     * Blank counts as empty: ("", " ", null) gives false, while (null, "Ann") gives true and keeps
     * the blank fields in the profile as they are.
     */
    private fun anyNotNullOrBlank(vararg strings: String?): Boolean =
        strings.any { !it.isNullOrBlank() }

    /**
     * Any other input type fails this cast with a ClassCastException.
     */
    override fun map(from: Any): Any = toRequestModel(from as RegisterWithJwtGatewayRequest)
}
