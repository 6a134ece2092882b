package com.belvevia.sdk.core.config.info

/**
 * Abstraction supplying the device's operating system version string.
 */
interface ConfigLocalSource {

    fun osVersion(): String
}
