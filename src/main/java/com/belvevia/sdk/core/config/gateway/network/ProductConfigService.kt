package com.belvevia.sdk.core.config.gateway.network

import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.network.HttpHeaders
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The config endpoint, at [PATH] under the base URL of the string resource
 * `babylon_sdk_config_url`:
 *
 * `GET {babylon_sdk_config_url}/v1/sdk/config` with the header `X-App-Key: <apiKey>`, no query and
 * no body. It answers 200 with the JSON object
 * `{"appName", "servicesUrl", "healthReportUrl", "ixsafenKey", "appUrl", "webAppUrl", "authDomain",
 * "authClientId"}`, all strings; the URLs are `https://host` without a trailing slash. A refused key
 * is answered with 401 or 403.
 */
interface ProductConfigService {

    @GET
    suspend fun getSdkConfig(@Url url: String, @Header(HttpHeaders.APP_KEY) apiKey: String): Response<SdkConfig>

    companion object {

        const val PATH = "v1/sdk/config"
    }
}
