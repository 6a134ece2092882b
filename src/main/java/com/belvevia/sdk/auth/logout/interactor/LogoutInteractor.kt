/*
 * Runs the full logout for the logged-in user as one Rx chain: optional device unregistration, the
 * gateway logout, session data cleanup, then cache clearing. The same user account is passed
 * unchanged through every step, so the success consumer can report its patient id. The chain
 * subscribes on the io scheduler and delivers results on the main scheduler. Any error that
 * reaches the end goes to the OutputErrorDispatcher instead of the success callback.
 */
package com.belvevia.sdk.auth.logout.interactor

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.fingerprint.gateway.DeviceRegistrationGateway
import com.belvevia.sdk.auth.fingerprint.gateway.request.UnregisterDeviceRequest
import com.belvevia.sdk.auth.logout.domain.output.SdkLogoutOutput
import com.belvevia.sdk.auth.logout.gateway.LogoutGateway
import com.belvevia.sdk.core.cache.CacheClearer
import com.belvevia.sdk.core.device.DeviceIdProvider
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

internal class LogoutInteractor @Inject constructor(
    private val deviceRegistrationGateway: DeviceRegistrationGateway,
    private val logoutGateway: LogoutGateway,
    private val userAccountsGateway: UserAccountsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val sdkSettingsGateway: SdkSettingsGateway,
    private val deviceIdProvider: DeviceIdProvider,
    private val clearableRegistry: CacheClearer
) : NoArgInteractor<Output> {

    /**
     * The cast throws ClassCastException if the caller passes an Output that is not an
     * SdkLogoutOutput.
     */
    override fun execute(output: Output): Disposable = performLogout(output as SdkLogoutOutput)

    /**
     * Each step is chained with flatMap, so a step starts only after the previous one has emitted
     * the account. Disposing the returned Disposable cancels whichever step is running.
     */
    fun performLogout(output: SdkLogoutOutput): Disposable =
        userAccountsGateway.getLoggedInUser()
            .flatMapObservable { registerDevice(it) }
            .flatMap { logout(it) }
            .flatMap { cleanSessionData(it) }
            .flatMap { emitLogout(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(LogoutSuccessConsumer(output), Consumer {
                // Errors from the gateway logout, session cleanup or cache clearing land here.
                // Device unregistration errors never do, because they are turned into completion.
                outputErrorDispatcher.dispatch(it, output)
            })

    private fun logout(userAccount: UserAccount): Observable<UserAccount> =
        logoutGateway.logout(userAccount)
            .andThen(Observable.just(userAccount))


    private fun emitLogout(userAccount: UserAccount): Observable<UserAccount> =
        Observable.create {
            clearableRegistry.clearCaches()
            it.onNext(userAccount)
            it.onComplete()
        }

    private fun cleanSessionData(userAccount: UserAccount) =
        userAccountsGateway.cleanSessionData()
            .andThen(Observable.just(userAccount))

    // With fingerprint auth on, the device is unregistered first; a failure there does not stop the logout.
    private fun registerDevice(userAccount: UserAccount): Observable<UserAccount> {
        return if (sdkSettingsGateway.isFingerprintAuthEnabled()) {
            deviceRegistrationGateway.unregisterDevice(
                UnregisterDeviceRequest(
                    userAccount.patientId,
                    deviceIdProvider.getOrCreateDeviceId()
                )
            )
                .onErrorComplete()
                .andThen(Observable.just(userAccount))
        } else {
            Observable.just(userAccount)
        }

    }

    /**
     * Forwards the final emitted account's patient id to the output; because of observeOn, this
     * runs on the main scheduler.
     */
    private class LogoutSuccessConsumer(private val output: SdkLogoutOutput) : Consumer<UserAccount> {
        override fun accept(userAccount: UserAccount) {
            output.onLogoutSuccess(userAccount.patientId)
        }
    }
}
