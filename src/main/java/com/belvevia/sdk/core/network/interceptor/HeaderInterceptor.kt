/*
 * Adds the SDK's common client headers to every request: platform, OS version, app name and
 * version, SDK version, language and time zone offset. Each header() call replaces any value a
 * caller already set under the same name. The config use case is called once per request to get
 * the app name.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.common.language.gateway.LanguageGateway
import com.belvevia.sdk.core.SdkVersion
import com.belvevia.sdk.core.config.info.AppInfo
import com.belvevia.sdk.core.config.info.ConfigLocalSource
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.network.HttpHeaders

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

import java.util.Date

import javax.inject.Inject

class HeaderInterceptor @Inject internal constructor(
    private val deviceInfo: ConfigLocalSource,
    private val appInfo: AppInfo,
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val languageGateway: LanguageGateway,
    private val dateUtils: DateUtils,
    private val sdkInfo: SdkVersion
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // runBlocking holds the OkHttp calling thread until the suspend use case returns, because
        // intercept cannot suspend.
        val appName = runBlocking { getSdkConfigUseCase().appName }

        val newRequest = request.newBuilder()
            .header(HttpHeaders.PLATFORM_HEADER_KEY, HttpHeaders.PLATFORM_HEADER_VALUE)
            .header(HttpHeaders.PLATFORM_VERSION, deviceInfo.osVersion())
            .header(HttpHeaders.APP_NAME, appName)
            .header(HttpHeaders.SDK_VERSION, sdkInfo.version)
            .header(HttpHeaders.APP_VERSION, appInfo.versionName())
            .header(HttpHeaders.ACCEPT_LANGUAGE, languageGateway.getLanguage())
            .header(HttpHeaders.TIMEZONE_OFFSET, dateUtils.getCurrentTimeZoneOffset(Date()))
            .method(request.method(), request.body())
            .build()

        return chain.proceed(newRequest)
    }
}
