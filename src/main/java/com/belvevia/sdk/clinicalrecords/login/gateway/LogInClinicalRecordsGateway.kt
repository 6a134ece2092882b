/*
 * Defines the login operations for clinical records as RxJava streams: a credential login that
 * emits the patient with records, a nonce lookup that emits one string, and a fingerprint login
 * that only signals completion or error.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway

import com.belvevia.sdk.clinicalrecords.login.gateway.request.GetAuthenticationNonceGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LoginClinicalRecordsWithFingerprintGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import io.reactivex.Completable
import io.reactivex.Single

interface LogInClinicalRecordsGateway {

    fun logInClinicalRecords(request: LogInClinicalRecordsGatewayRequest): Single<PatientWithClinicalRecords>

    fun getAuthenticationNonce(request: GetAuthenticationNonceGatewayRequest): Single<String>

    fun loginWithFingerprint(request: LoginClinicalRecordsWithFingerprintGatewayRequest): Completable
}
