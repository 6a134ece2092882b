package com.belvevia.sdk.network

import java.io.Serializable
import java.net.URL

data class SecureUrl(
    val url: String,
    internal val authenticationMethod: AuthenticationMethod
) : Serializable {

    companion object {
        @JvmStatic fun createCookieAuthenticated(url: String): SecureUrl =
            SecureUrl(url, AuthenticationMethod.Cookie)

        @JvmStatic fun createHeaderAuthenticated(url: String): SecureUrl =
            SecureUrl(url, AuthenticationMethod.Header)
    }

    /**
     * Must stay above init, since property initializers and init blocks run in declaration order.
     * matches() needs the whole host to fit, so a pattern covers the bare domain or any subdomain.
     */
    private val allowedHostPatterns = listOf(
        "(.+\\.)?primaryvendor\\.example".toRegex(),
        "(.+\\.)?secondaryvendor\\.example".toRegex(),
        "(.+\\.)?tertiaryvendor\\.example".toRegex()
    )

    init {
        // URL() throws MalformedURLException for unparseable input before the host check. A local
        // file (a picked image not yet sent) has no host and is never fetched over the network.
        val urlHost = URL(url).host
        if (URL(url).protocol != "file" && allowedHostPatterns.none { it.matches(urlHost) }) {
            throw IllegalArgumentException("Invalid SecureUrl: $url")
        }
    }

    /**
     * Drops one leading slash only, and the result is checked again in init.
     */
    fun appendPath(path: String) =
        SecureUrl("$url/${if (path.startsWith("/")) path.drop(1) else path}", this.authenticationMethod)

    enum class AuthenticationMethod {
        Header, Cookie
    }
}
