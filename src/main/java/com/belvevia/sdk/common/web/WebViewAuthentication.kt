/*
 * Loads a URL into a WebView with the logged-in user's credentials, sent as cookies or as an
 * Authorization header depending on the URL's authentication method. loadUrl first enables
 * JavaScript and third-party cookies. A main-dispatcher coroutine then fetches the account, sets
 * cookies or adds the header, and only after that starts the load. The companion helpers build
 * both cookies from the account's KONG token, the clock and Gson.
 */
package com.belvevia.sdk.common.web

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import com.belvevia.common.util.date.Clock
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.common.LocaleTagProvider
import com.belvevia.sdk.network.SecureUrl
import com.google.gson.Gson
import java.net.URLEncoder
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import okhttp3.HttpUrl

internal class WebViewAuthentication @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val cookieManager: CookieManager,
    private val gson: Gson,
    private val clock: Clock,
    private val uuidGenerator: LocaleTagProvider
) {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed load does not
     * cancel other launched loads.
     */
    private val coroutineScope = MainScope()

    /**
     * await suspends until the Rx source emits, and any Rx error is rethrown here as an exception.
     */
    private suspend fun loadLoggedInAccount(): UserAccount {
        return userAccountsGateway.getLoggedInUser().await()
    }

    fun clearCookies() {
        // Passing null skips the completion callback, and the removal itself runs asynchronously.
        cookieManager.removeAllCookies(null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(webView: WebView, secureUrl: SecureUrl, additionalHttpHeaders: Map<String, String>) {
        // These settings are applied synchronously before the coroutine starts, so they are in
        // place when the page finally loads.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.settings.javaScriptEnabled = true
        coroutineScope.launch {
            // If the lookup fails, the coroutine ends quietly and the URL is never
            // loaded.
            val userAccount = try {
                loadLoggedInAccount()
            } catch (e: Exception) {
                return@launch
            }

            // Cookie mode sets cookies and passes the caller's headers through unchanged, while
            // Header mode adds the token instead. Any other method loads with only the caller's
            // headers.
            if (secureUrl.authenticationMethod == SecureUrl.AuthenticationMethod.Cookie) {
                setAutoLoginCookies(this@WebViewAuthentication, secureUrl, userAccount)
            }

            val headersWithToken = if (secureUrl.authenticationMethod == SecureUrl.AuthenticationMethod.Header) {
                addAuthorizationHeader(additionalHttpHeaders, userAccount)
            } else {
                additionalHttpHeaders
            }

            webView.loadUrl(secureUrl.url, headersWithToken)
        }
    }

    companion object {
        /**
         * With no KONG token, the headers pass through unchanged. Otherwise the token is sent as
         * stored, unlike the cookie, which strips "Bearer ". Because the right-hand map wins in +,
         * it replaces any Authorization header the caller supplied.
         */
        private fun addAuthorizationHeader(
            httpHeaders: Map<String, String>,
            userAccount: UserAccount
        ) = userAccount.getToken(TokenType.KONG)?.let {
            httpHeaders + mapOf("Authorization" to it)
        } ?: httpHeaders

        /**
         * This creates cookie to enable auto login through the web.
         */
        private fun setAutoLoginCookies(
            webViewAuthentication: WebViewAuthentication,
            secureUrl: SecureUrl,
            userAccount: UserAccount
        ) {
            with(userAccount) {
                val accessToken = getToken(TokenType.KONG)
                // Milliseconds are truncated to whole seconds, and expiry is 86400 seconds later.
                // For example, an issue time of 1000 gives 87400, which fills both expiry fields.
                val issueTime = webViewAuthentication.clock.getNow().time / 1000
                val expiryTime = issueTime + 86400L
                val autoLoginCookie = AutoLoginInfoCookie(
                    "patient", issueTime,
                        UUID.randomUUID().toString(), expiryTime, expiryTime
                )
                // URL-encoding keeps the JSON's quotes and braces intact as a cookie value. This
                // cookie is only secure, while the token cookie is also httponly.
                val autoLoginCookieString = "autologin_info=" + URLEncoder.encode(
                    webViewAuthentication.gson.toJson(autoLoginCookie), Charsets.UTF_8.name()
                ) + "; secure"

                val tokenCookie = AutoLoginTokenCookie(
                    patientId.toLong(), accessToken?.removePrefix("Bearer ")
                )
                val tokenCookieString = "autologin_token=" + URLEncoder.encode(
                    webViewAuthentication.gson.toJson(tokenCookie), Charsets.UTF_8.name()
                ) + "; httponly; secure"

                // HttpUrl.get throws for an unparsable URL, and topPrivateDomain is null for hosts
                // such as IP addresses.
                val hostUrl = HttpUrl.get(secureUrl.url)
                val host = hostUrl.topPrivateDomain() ?: ""
                // A host with no label before its private domain yields an empty prefix.
                val hostWithoutEnv = hostUrl.host()
                        .substring(0, (hostUrl.host().length - host.length - 1).coerceAtLeast(0))
                val hostSplit = hostWithoutEnv.split(".")
                val hostDomain = if (hostSplit.size > 1) ".${hostSplit.last()}." else "."

                val hostDomainAndHost = hostDomain + host

                webViewAuthentication.cookieManager.setCookie(hostDomainAndHost, autoLoginCookieString)
                webViewAuthentication.cookieManager.setCookie(hostDomainAndHost, tokenCookieString)
            }
        }
    }
}
