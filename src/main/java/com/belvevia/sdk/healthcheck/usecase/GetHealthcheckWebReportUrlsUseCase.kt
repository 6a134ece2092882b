package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.healthcheck.domain.response.HealthcheckWebReportUrls
import com.belvevia.sdk.network.SecureUrl
import javax.inject.Inject

class GetHealthcheckWebReportUrlsUseCase @Inject constructor(private val getSdkConfigUseCase: GetSdkConfigUseCase) {
    /**
     * Returns a [HealthcheckWebReportUrls] object consisting of the following [SecureUrl] url's,
     * built from the health report url of the config given by [GetSdkConfigUseCase]:
     *  * [HealthcheckWebReportUrls.welcome]
     *  * [HealthcheckWebReportUrls.report]
     *
     * SecureUrl will be cookie authenticated.
     */
    suspend fun fetchWebReportUrls(): HealthcheckWebReportUrls {
        // The config is read on every call, so a changed health report URL takes effect on the
        // next fetch.
        val sdkConfig = getSdkConfigUseCase()
        // Both URLs start from the same configured health report URL and differ only in the
        // appended path segment.
        return HealthcheckWebReportUrls(
            SecureUrl.createCookieAuthenticated(sdkConfig.healthReportUrl).appendPath(PATH_WELCOME),
            SecureUrl.createCookieAuthenticated(sdkConfig.healthReportUrl).appendPath(PATH_REPORT)
        )
    }

    /**
     * Path segments appended to the health report URL for the welcome and report pages.
     */
    companion object {
        private const val PATH_WELCOME = "welcome"
        private const val PATH_REPORT = "report"
    }
}
