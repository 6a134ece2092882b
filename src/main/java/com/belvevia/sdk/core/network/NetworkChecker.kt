/*
 * Reports whether a network connection can be used, through two opposite checks.
 */
package com.belvevia.sdk.core.network

interface NetworkChecker {

    fun isNetworkAvailable(): Boolean

    fun isNetworkUnavailable(): Boolean

}
