/*
 * Builds the partner-login network body from the gateway request. The token and the consent flag
 * pass straight through. Date of birth and gender are converted first, and they then help decide
 * whether a required profile is attached. The profile is sent only when all seven of its fields
 * are present and non-blank; otherwise that argument is null.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerRequestModel
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.PartnerRequiredProfileModel
import com.belvevia.sdk.auth.login.partner.gateway.request.LoginAsPartnerGatewayRequest
import com.belvevia.sdk.core.Mapper
import java.util.Date
import javax.inject.Inject

internal class LoginAsPartnerRequestMapper @Inject constructor(
        private val genderToNetworkMapper: GenderToNetworkMapper,
        private val dateUtils: DateUtils
) : Mapper<LoginAsPartnerGatewayRequest, LoginAsPartnerRequestModel> {

    /**
     * True only when every item is non-null and non-blank; an empty list also gives true.
     */
    private fun areAllNotBlank(items: List<String?>) = items.all { it.isNullOrBlank().not() }

    override fun map(input: LoginAsPartnerGatewayRequest): LoginAsPartnerRequestModel {
        return mapLoginAsPartnerRequest(input)
    }

    fun mapLoginAsPartnerRequest(from: LoginAsPartnerGatewayRequest): LoginAsPartnerRequestModel {
        // A null dateOfBirth or gender stays null here, which fails the check below and drops the
        // whole profile.
        val date = from.dateOfBirth?.let { dateUtils.parse(Date(it), DateFormatType.API_DATE) }
        val gender = from.gender?.let { genderToNetworkMapper.map(it) }
        return LoginAsPartnerRequestModel(
            from.jwtToken,
            from.membershipChangeConfirmationConsent,
            from.let {
                when (areAllNotBlank(listOf(
                            gender,
                            it.firstName,
                            it.lastName,
                            it.regionCode,
                            date,
                            it.phoneNumber,
                            it.phoneCountryCode
                        ))) {
                    // The constructor takes date before regionCode, unlike the check list above;
                    // the check ignores order, but these arguments are positional.
                    true -> return@let PartnerRequiredProfileModel(
                            gender,
                            it.firstName,
                            it.lastName,
                        date,
                            it.regionCode,
                            it.phoneNumber,
                            it.phoneCountryCode
                    )
                    else -> return@let null
                }
            }
        )
    }
}
