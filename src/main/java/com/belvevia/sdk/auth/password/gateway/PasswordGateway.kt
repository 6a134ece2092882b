/*
 * Gateway contract for two operations: password creation, which yields the patient with clinical
 * records, and password reset, which completes without a value.
 */
package com.belvevia.sdk.auth.password.gateway

import com.belvevia.sdk.auth.password.gateway.request.ResetPasswordGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords

import io.reactivex.Completable
import io.reactivex.Single

public interface PasswordGateway {
    public fun createPassword(patientId: String, password: String): Single<PatientWithClinicalRecords>

    public fun resetPassword(request: ResetPasswordGatewayRequest): Completable
}
