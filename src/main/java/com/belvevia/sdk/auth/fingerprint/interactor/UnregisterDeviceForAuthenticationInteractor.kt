/*
 * Removes this device's fingerprint-login registration for the logged-in user. The request is
 * built from the user's patientId and the device id and sent through the registration gateway. The
 * chain runs on the io scheduler and reports on the main scheduler. On completion, fingerprint
 * auth is switched off in SDK settings before the output is told. Failures go to the error
 * dispatcher, and the setting is not changed in that case.
 */
package com.belvevia.sdk.auth.fingerprint.interactor

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.fingerprint.domain.output.UnregisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.gateway.DeviceRegistrationGateway
import com.belvevia.sdk.auth.fingerprint.gateway.request.UnregisterDeviceRequest
import com.belvevia.sdk.core.device.DeviceIdProvider
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

internal class UnregisterDeviceForAuthenticationInteractor @Inject constructor(
        private val deviceRegistrationGateway: DeviceRegistrationGateway,
        private val userAccountsGateway: UserAccountsGateway,
        private val deviceIdProvider: DeviceIdProvider,
        private val schedulers: RxJava2Schedulers,
        private val sdkSettingsGateway: SdkSettingsGateway,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    /**
     * The setting is cleared only after the unregister call completes, so a failed request leaves
     * fingerprint auth marked enabled locally.
     */
    override fun execute(output: Output): Disposable {
        // The cast runs before subscription, so a mismatched Output type throws here instead of
        // reaching the dispatcher.
        output as UnregisterDeviceForAuthenticationOutput

        // Unlike registration, no public key is sent; the request is built from the patientId and
        // device id alone, and the device id is read on the io scheduler inside map.
        return userAccountsGateway
                .getLoggedInUser()
                .map { userAccount ->
                    UnregisterDeviceRequest(
                            patientId = userAccount.patientId,
                            deviceId = deviceIdProvider.getOrCreateDeviceId())
                }
                .flatMapCompletable { deviceRegistrationGateway.unregisterDevice(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeBy(
                        onError = { error ->
                            outputErrorDispatcher.dispatch(error, output)
                        },
                        onComplete = {
                            sdkSettingsGateway.setFingerprintAuthEnabled(false)

                            output.onUnregistrationSucceeded()
                        }
                )
    }
}
