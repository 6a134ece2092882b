package com.belvevia.sdk.common.web

import android.webkit.WebView
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.network.SecureUrl

/**
 * Removes every cookie in the shared CookieManager, not only the auto-login ones.
 */
fun clearCookies() = BabylonSdk.coreSdkInternalComponent
        .getWebViewAuthentication()
        .clearCookies()

/**
 * This loads the SecureUrl into this WebView, passing credentials via cookies or headers.
 */
@JvmOverloads
fun WebView.loadAuthenticatedUrl(secureUrl: SecureUrl, additionalHttpHeaders: Map<String, String> = emptyMap()) {
    // Returns at once. The page loads later, once the logged-in account is fetched.
    BabylonSdk.coreSdkInternalComponent
            .getWebViewAuthentication()
            .loadUrl(this, secureUrl, additionalHttpHeaders)
}
