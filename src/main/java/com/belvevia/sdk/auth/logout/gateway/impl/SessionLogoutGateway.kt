/*
 * Ends the server session, then wipes local state. Whether the settings report a partner login
 * decides which remote call is made. A failure of that call is swallowed, so local settings,
 * WebView storage and the stored session are cleared either way. The whole Completable subscribes
 * on the io scheduler.
 */
package com.belvevia.sdk.auth.logout.gateway.impl

import android.webkit.WebStorage

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import com.belvevia.sdk.auth.logout.gateway.LogoutGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway

import io.reactivex.Completable

import javax.inject.Inject

internal class SessionLogoutGateway @Inject constructor(
    private val logoutService: RemoteLogoutService,
    private val schedulers: RxJava2Schedulers,
    private val sdkSettingsGateway: SdkSettingsGateway,
    private val webStorage: WebStorage,
    private val sessionStore: SessionStore
) : LogoutGateway {

    /**
     * Because of onErrorComplete, the fromAction clearing always runs after the remote call ends,
     * even when it fails. An exception thrown inside the clearing action still fails the returned
     * Completable.
     */
    override fun logout(userAccount: UserAccount) =
        if (sdkSettingsGateway.isPartnerLogin()) {
            logoutService.logoutAi()
        } else {
            logoutService.deleteSession()
        }
            .onErrorComplete()
            .andThen(Completable.fromAction {
                // Settings are cleared only here, after isPartnerLogin has already been read to
                // pick the endpoint.
                sdkSettingsGateway.clearAllSettings()
                webStorage.deleteAllData()
                sessionStore.clearSession()
            })
            .subscribeOn(schedulers.io())
}
