/*
 * Logs the current user into clinical records by fingerprint. The logged-in user's patientId and
 * the device id are used to fetch a nonce, the fingerprint gateway signs it, and the signed
 * request is sent to the login gateway. The chain runs on the io scheduler and reports on the main
 * scheduler. It calls onLoginSuccess on completion or hands any error, together with the output,
 * to the dispatcher.
 */
package com.belvevia.sdk.clinicalrecords.login.interactor

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.LogInClinicalRecordsGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.request.GetAuthenticationNonceGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LoginClinicalRecordsWithFingerprintGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsWithFingerprintOutput
import com.belvevia.sdk.core.device.DeviceIdProvider
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class FingerprintLogInInteractor @Inject constructor(
    private val loginClinicalRecordsGateway: LogInClinicalRecordsGateway,
    private val userAccountsGateway: UserAccountsGateway,
    private val deviceIdProvider: DeviceIdProvider,
    private val fingerprintAuthManager: FingerprintAuthGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The cast runs before the chain is built, so a different Output type throws
        // ClassCastException to the caller instead of reaching the error dispatcher.
        val loginOutput = output as LogInClinicalRecordsWithFingerprintOutput

        return userAccountsGateway.getLoggedInUser()
            .flatMap {
                requestNonce(it.patientId)
            }
            .flatMapCompletable { request ->
                loginClinicalRecordsGateway.loginWithFingerprint(request)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                loginOutput.onLoginSuccess()
            }, { throwable ->
                outputErrorDispatcher.dispatch(throwable, loginOutput)
            })
    }

    // Fetches a nonce for this device and signs it with the fingerprint-protected key.
    private fun requestNonce(patientId: String): Single<LoginClinicalRecordsWithFingerprintGatewayRequest> {
        return loginClinicalRecordsGateway.getAuthenticationNonce(
            GetAuthenticationNonceGatewayRequest(patientId, deviceIdProvider.getOrCreateDeviceId())
        )
            .map {
                val deviceId = deviceIdProvider.getOrCreateDeviceId()
                // A null signature becomes an exception thrown inside map, which Rx delivers as
                // onError, so it ends up in the dispatcher.
                val signedNonce = fingerprintAuthManager.sign(it)
                    ?: throw AuthenticationException.TokenInvalid(
                        "Could not sign nonce. Authenticate user with AuthApi.authenticateFingerprint first!"
                    )
                LoginClinicalRecordsWithFingerprintGatewayRequest(
                    patientId = patientId,
                    deviceId = deviceId,
                    signature = signedNonce
                )
            }
    }
}
