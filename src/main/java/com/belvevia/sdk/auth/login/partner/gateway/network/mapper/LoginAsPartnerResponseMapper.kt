/*
 * Converts the successful partner login body into the gateway response. The patient model goes
 * through the injected PatientModelToPatientMapper, and the login status string is passed through
 * unchanged.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network.mapper

import com.belvevia.sdk.auth.login.partner.gateway.response.LoginAsPartnerGatewayResponse
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerResponseModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientModelToPatientMapper
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class LoginAsPartnerResponseMapper @Inject constructor(
    private val patientMapper: PatientModelToPatientMapper
) : Mapper<LoginAsPartnerResponseModel, LoginAsPartnerGatewayResponse> {

    override fun map(from: LoginAsPartnerResponseModel): LoginAsPartnerGatewayResponse {
        return LoginAsPartnerGatewayResponse(patientMapper.map(from.patient), from.loginStatus)
    }
}
