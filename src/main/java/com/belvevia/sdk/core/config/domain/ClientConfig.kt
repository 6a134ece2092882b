package com.belvevia.sdk.core.config.domain

import android.app.Application
import android.content.pm.ApplicationInfo
import okhttp3.Interceptor

/**
 * What the host app gives the SDK at start.
 *
 * @property apiKey the client's key, exchanged at the config endpoint for the [SdkConfig]
 * @property locale language used when the user has chosen none
 * @property interceptors extra application interceptors, added outside production only
 * @property networkInterceptors extra network interceptors, added outside production only
 */
data class ClientConfig @JvmOverloads constructor(
    val application: Application,
    val apiKey: String,
    val locale: String,
    val interceptors: List<Interceptor> = emptyList(),
    val networkInterceptors: List<Interceptor> = emptyList()
)

/**
 * A host app that is not debuggable is a production build.
 */
val ClientConfig.isProduction: Boolean
    get() = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
