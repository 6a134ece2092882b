package com.belvevia.sdk.core.config

/**
 * Server addresses known once the SDK config is loaded.
 */
object Urls {

    @Volatile
    private var rubyServer: String = ""

    /**
     * The app server of the active config; empty until a config is loaded.
     */
    val rubyServerUrl: String
        get() = rubyServer

    @JvmStatic
    fun setRubyServerUrl(url: String) {
        rubyServer = url
    }
}
