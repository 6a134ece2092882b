package com.belvevia.sdk.core.config.info

/**
 * Abstraction over the host app's version name and debuggable flag.
 */
interface AppInfo {

    fun versionName(): String

    fun isDebuggable(): Boolean
}
