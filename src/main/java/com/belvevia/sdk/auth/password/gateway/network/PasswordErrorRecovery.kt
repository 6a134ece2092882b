/*
 * Builds the error handler for password creation. A SamePasswordException is replaced by a login
 * request built from the repository's patient, and any other error is re-emitted unchanged.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.auth.password.domain.exception.SamePasswordException
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.usecase.toFirstData

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * On a [SamePasswordException], builds the login request from the stored patient instead of failing
 */
@Suppress("FunctionName")
internal fun PasswordErrorRecovery(
    patientRepository: PatientRepository,
    patientId: String,
    password: String
): Function<Throwable, Single<LogInClinicalRecordsGatewayRequest>> {
    return Function<Throwable, Single<LogInClinicalRecordsGatewayRequest>> { error ->
        return@Function when (error) {
            is SamePasswordException -> {
                // The patientId and password come from the caller, not the repository; only the
                // email is taken from the stored patient, and a null email fails the resulting
                // Single.
                patientRepository.executeAndSubscribe(patientId)
                    .toFirstData()
                    .flatMap(
                        PatientToLoginRequestMapper(patientId, password)
                    )
            }
            else -> Single.error(error)
        }
    }
}
