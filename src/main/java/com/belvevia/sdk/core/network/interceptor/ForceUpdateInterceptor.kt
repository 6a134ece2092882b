/*
 * Reads every response and, on status 426, reports a ForceUpdateError to the global error relay.
 * The response is then returned unchanged, so the caller still receives the 426.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.usecase.errors.ErrorRelay
import com.belvevia.sdk.core.usecase.errors.GlobalError

import okhttp3.Interceptor
import okhttp3.Response

import javax.inject.Inject

class ForceUpdateInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val FORCE_UPDATE_STATUS_CODE = 426
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == FORCE_UPDATE_STATUS_CODE) {
            ErrorRelay.accept(GlobalError.ForceUpdateError)
        }
        return response
    }
}
