package com.belvevia.sdk.core.network

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Answers from the platform's active network at the moment of each call.
 */
class ConnectivityMonitor @Inject constructor(private val context: Context) : NetworkChecker {

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    override fun isNetworkUnavailable(): Boolean = !isNetworkAvailable()
}
