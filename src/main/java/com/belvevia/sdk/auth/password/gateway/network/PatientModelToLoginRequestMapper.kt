/*
 * Maps the patient returned by the update call to a login request that carries the newly set
 * password.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel

import io.reactivex.functions.Function

internal class PatientModelToLoginRequestMapper(
    private val password: String
) : Function<PatientModel, LogInClinicalRecordsGatewayRequest> {
    /**
     * The !! operators throw NullPointerException on a missing id or email, which fails the stream
     * inside map.
     */
    override fun apply(model: PatientModel) = LogInClinicalRecordsGatewayRequest(
        patientId = model.id!!,
        email = model.email!!,
        password = password
    )
}
