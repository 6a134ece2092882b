/*
 * Implements password creation and reset over the network. Creation sends the new password,
 * translates any failure, maps the returned patient to a login request, and then logs in. When the
 * server reports that the password is unchanged, it falls back to the stored patient instead.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.auth.password.gateway.PasswordGateway
import com.belvevia.sdk.auth.password.gateway.network.body.CreatePasswordNetworkRequestModel
import com.belvevia.sdk.auth.password.gateway.network.body.PasswordNetworkRequestModel
import com.belvevia.sdk.auth.password.gateway.network.body.ResetPasswordRequestModel
import com.belvevia.sdk.auth.password.gateway.request.ResetPasswordGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.LogInClinicalRecordsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.rx.RxJava2Schedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

/**
 * [PasswordGateway] implementation
 */
public class NetworkPasswordGateway @Inject internal constructor(
    private val createPasswordErrorParser: CreatePasswordErrorParser,
    private val loginClinicalRecordsGateway: LogInClinicalRecordsGateway,
    private val passwordService: PasswordService,
    private val patientRepository: PatientRepository,
    private val schedulers: RxJava2Schedulers
) : PasswordGateway {

    /**
     * Order matters here. Translation must come before PasswordErrorRecovery, which only matches
     * SamePasswordException. The recovery also sees mapper errors such as a null id or email, but
     * re-emits them, while login failures after flatMap are not recovered.
     */
    override fun createPassword(patientId: String, password: String): Single<PatientWithClinicalRecords> {
        return with(passwordService) {
            updatePassword(
                patientId = patientId,
                body = CreatePasswordNetworkRequestModel(PasswordNetworkRequestModel(password))
            )
                .onErrorResumeNext { error -> Single.error(createPasswordErrorParser.translateError(error)) }
                .subscribeOn(schedulers.io())
                .map(PatientModelToLoginRequestMapper(password))
                .onErrorResumeNext(PasswordErrorRecovery(patientRepository, patientId, password))
                .flatMap(loginClinicalRecordsGateway::logInClinicalRecords)
        }
    }

    /**
     * ignoreElement discards the JSON response, and no scheduler is applied here, unlike
     * createPassword.
     */
    override fun resetPassword(request: ResetPasswordGatewayRequest): Completable =
        passwordService.resetPassword(
            body = ResetPasswordRequestModel(email = request.email)
        ).ignoreElement()
}
