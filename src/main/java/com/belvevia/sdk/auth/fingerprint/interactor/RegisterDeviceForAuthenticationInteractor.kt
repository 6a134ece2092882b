/*
 * Registers this device for fingerprint login for the logged-in user. The patientId is taken from
 * the account gateway and sent with the fingerprint gateway's public key, the device id and the
 * fixed os value "android". Work runs on the io scheduler and results land on the main scheduler.
 * Only when the registration Completable completes is fingerprint auth marked enabled in SDK
 * settings. Any error goes to the error dispatcher and leaves that setting unchanged.
 */
package com.belvevia.sdk.auth.fingerprint.interactor

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.fingerprint.domain.output.RegisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.gateway.DeviceRegistrationGateway
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.auth.fingerprint.gateway.request.RegisterDeviceRequest
import com.belvevia.sdk.core.device.DeviceIdProvider
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

internal class RegisterDeviceForAuthenticationInteractor @Inject constructor(
        private val deviceRegistrationGateway: DeviceRegistrationGateway,
        private val userAccountsGateway: UserAccountsGateway,
        private val schedulers: RxJava2Schedulers,
        private val deviceIdProvider: DeviceIdProvider,
        private val fingerprintAuthManager: FingerprintAuthGateway,
        private val sdkSettingsGateway: SdkSettingsGateway,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    /**
     * In onComplete, the enabled flag is written before onRegistrationSucceeded is called. This
     * means code reacting to the callback already sees the setting as true.
     */
    override fun execute(output: Output): Disposable {
        // A caller passing any other Output type gets a ClassCastException thrown from execute
        // rather than a dispatched error.
        output as RegisterDeviceForAuthenticationOutput

        // The request fields are read inside flatMapCompletable, so the public key and device id
        // are fetched only after the user lookup emits, and on the io scheduler.
        return userAccountsGateway
                .getLoggedInUser()
                .map(UserAccount::patientId)
                .flatMapCompletable { patientId ->
                    deviceRegistrationGateway
                            .registerDevice(RegisterDeviceRequest(
                                    publicKey = fingerprintAuthManager.publicKey,
                                    patientId = patientId,
                                    deviceId = deviceIdProvider.getOrCreateDeviceId(),
                                    os = "android"))
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeBy(
                        onError = { error ->
                            outputErrorDispatcher.dispatch(error, output)
                        },
                        onComplete = {
                            sdkSettingsGateway.setFingerprintAuthEnabled(true)

                            output.onRegistrationSucceeded()
                        }
                )
    }

    companion object
}
