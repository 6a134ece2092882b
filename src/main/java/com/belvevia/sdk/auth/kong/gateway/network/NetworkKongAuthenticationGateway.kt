/*
 * Renews the stored Kong access token for the logged-in user and saves it through
 * UserAccountsGateway. renewKongToken loads the user, and RenewTokenMapper then picks one of two
 * KongAuthenticationService calls based on the partner-login setting. The response goes to
 * KongTokenUpdater or SessionTokenUpdater, which change that same UserAccount and finish only when
 * its update finishes. The nested mappers reach the gateway's services through the mapper and
 * gateway references they hold.
 */
package com.belvevia.sdk.auth.kong.gateway.network

import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.common.gateway.network.model.SessionModel
import com.belvevia.sdk.auth.kong.gateway.KongAuthenticationGateway
import com.belvevia.sdk.auth.kong.gateway.network.request.KongAuthenticationRequestBody
import com.belvevia.sdk.auth.kong.gateway.network.request.RefreshAccessTokenRequestModel
import com.belvevia.sdk.auth.kong.gateway.network.response.KongAuthenticationResponseBody
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.Completable
import io.reactivex.functions.Function
import javax.inject.Inject

class NetworkKongAuthenticationGateway @Inject constructor(
    private val kongAuthenticationService: KongAuthenticationService,
    private val sdkSettingsGateway: SdkSettingsGateway,
    private val userAccountsGateway: UserAccountsGateway
) : KongAuthenticationGateway {

    override fun renewKongToken(): Completable {
        // Any error from loading the user ends the returned Completable with that error before a
        // token request is sent.
        return userAccountsGateway.getLoggedInUser().flatMapCompletable(RenewTokenMapper(this))
    }

    private class RenewTokenMapper(private val gateway: NetworkKongAuthenticationGateway) :
        Function<UserAccount, Completable> {

        override fun apply(userAccount: UserAccount): Completable {
            // Both request bodies take a nullable String, so a missing refresh token is not
            // checked here.
            val refreshToken = userAccount.getToken(TokenType.REFRESH)
            // Partner logins refresh a whole session; others exchange the refresh token for a Kong token
            return if (gateway.sdkSettingsGateway.isPartnerLogin()) {
                gateway.kongAuthenticationService.refresh(RefreshAccessTokenRequestModel(refreshToken))
                    .flatMapCompletable(SessionTokenUpdater(this, userAccount))
            } else {
                gateway.kongAuthenticationService.authenticate(
                    KongAuthenticationRequestBody(refreshToken, userAccount.patientId)
                )
                    .flatMapCompletable(KongTokenUpdater(this, userAccount))
            }
        }

        class KongTokenUpdater(
            private val mapper: RenewTokenMapper,
            private val userAccount: UserAccount
        ) : Function<KongAuthenticationResponseBody, Completable> {
            override fun apply(response: KongAuthenticationResponseBody): Completable {
                // The stored value carries the prefix, so a response token abc is saved as "Bearer
                // abc", and the refresh token stays unchanged.
                userAccount.setToken(TokenType.KONG, "Bearer ${response.kongToken}")
                return mapper.gateway.userAccountsGateway.update(userAccount)
            }
        }

        class SessionTokenUpdater(
            private val mapper: RenewTokenMapper,
            private val userAccount: UserAccount
        ) : Function<SessionModel, Completable> {
            override fun apply(session: SessionModel): Completable {
                userAccount.setToken(TokenType.KONG, "Bearer ${session.accessToken}")
                // The refresh token is replaced as well, so the next renewal sends the one from
                // this session, and both tokens are stored by the single update below.
                userAccount.setToken(TokenType.REFRESH, session.refreshToken)
                return mapper.gateway.userAccountsGateway.update(userAccount)
            }
        }
    }

    companion object
}
