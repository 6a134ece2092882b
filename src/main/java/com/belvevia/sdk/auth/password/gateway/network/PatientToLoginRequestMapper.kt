/*
 * Turns a stored patient into a login request wrapped in a Single, so it can be used with flatMap
 * in the recovery path.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient

import io.reactivex.Single
import io.reactivex.functions.Function

internal class PatientToLoginRequestMapper(
    private val patientId: String,
    private val password: String
) : Function<Patient, Single<LogInClinicalRecordsGatewayRequest>> {
    /**
     * patientId comes from the constructor, not the patient. A null email throws inside flatMap
     * and fails the stream.
     */
    override fun apply(patient: Patient) = Single.just(
        LogInClinicalRecordsGatewayRequest(
            patientId = patientId,
            email = patient.email!!,
            password = password
        )
    )
}
