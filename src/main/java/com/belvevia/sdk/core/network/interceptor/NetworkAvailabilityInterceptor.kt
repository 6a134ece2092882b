/*
 * Fails fast with NetworkException when NetworkChecker reports no connectivity. Otherwise the call
 * proceeds, and connection, timeout and unknown-host IOExceptions become a NetworkException
 * wrapping the cause.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.network.NetworkChecker
import com.belvevia.sdk.core.network.NetworkException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

internal class NetworkAvailabilityInterceptor @Inject constructor(private val networkChecker: NetworkChecker) : Interceptor {

    /**
     * Any other IOException is rethrown as is, so callers see NetworkException only for these
     * three failures or for the offline check.
     */
    private fun proceedWithErrorMapping(chain: Interceptor.Chain) = try {
        chain.proceed(chain.request())
    } catch (e: IOException) {
        throw if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
            NetworkException(e)
        } else {
            e
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        if (networkChecker.isNetworkAvailable()) {
            proceedWithErrorMapping(chain)
        } else {
            throw NetworkException()
        }
}
