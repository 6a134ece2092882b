/*
 * Turns a JWT session HTTP response into either a started user session or a mapped error. On
 * success it marks partner login, stores the patient id with the access and refresh tokens, and
 * then emits the original body once the session has started.
 */
package com.belvevia.sdk.auth.common.gateway.network

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.common.gateway.network.mapper.JwtSessionErrorMapper
import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionResponseModel
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject
import retrofit2.Response

internal class JwtSessionResponseHandler @Inject constructor(
    private val sdkSettingsGateway: SdkSettingsGateway,
    private val userAccountsGateway: UserAccountsGateway,
    private val jwtSessionErrorResponseMapper: JwtSessionErrorMapper
) {

    fun handleResponse(response: Response<JwtSessionResponseModel>): SingleSource<JwtSessionResponseModel> {
        if (response.isSuccessful) {
            // A successful response is expected to have a body; a null body throws right away
            // instead of being emitted as a Single error.
            val session = response.body()!!.session
            val patientId = response.body()!!.uuid

            // Prefixes the scheme, so an access token "abc" becomes "Bearer abc".
            val authKey = String.format("Bearer %1\$s", session.accessToken)
            val refreshKey = session.refreshToken

            // This runs right away, before the returned source is subscribed to and whether or not
            // the session start succeeds.
            sdkSettingsGateway.setPartnerLogin(true)

            return userAccountsGateway
                .startUserSession(patientId = patientId, accessToken = authKey, refreshToken = refreshKey)
                .andThen(Single.just(response.body()!!))
        } else {
            // Defer means the error is mapped only when the returned Single is subscribed to.
            return Single.defer { Single.error(jwtSessionErrorResponseMapper.map(response)) }
        }
    }

    companion object
}
