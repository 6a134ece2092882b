/*
 * Enqueues Android downloads carrying the logged-in user's KONG token as the Authorization header.
 */
package com.belvevia.sdk.network

import android.app.DownloadManager
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway
import io.reactivex.Completable
import javax.inject.Inject

class AuthorizedDownloadManager @Inject internal constructor(
    private val androidDownloadManager: DownloadManager,
    private val localUserAccountsGateway: LocalUserAccountsGateway
) {
    /**
     * Nothing is enqueued until the Completable is subscribed. Without a token the request goes
     * out with no header, and the download id returned by enqueue is discarded.
     */
    fun enqueue(request: DownloadManager.Request): Completable =
        localUserAccountsGateway.getLoggedInUser().map { userAccount ->
            userAccount.getToken(TokenType.KONG)?.let {
                request.addRequestHeader("Authorization", it)
            }
            androidDownloadManager.enqueue(request)
        }.ignoreElement()
}
