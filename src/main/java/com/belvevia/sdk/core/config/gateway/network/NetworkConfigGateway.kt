package com.belvevia.sdk.core.config.gateway.network

import com.belvevia.gateway.R
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.domain.exception.InvalidApiKeyException
import com.belvevia.sdk.core.network.HttpCodes
import com.belvevia.sdk.core.network.HttpException
import okhttp3.HttpUrl
import javax.inject.Inject

/**
 * Fetches the [SdkConfig] for the client's API key from the config endpoint, whose base URL is the
 * string resource `babylon_sdk_config_url`.
 */
class NetworkConfigGateway @Inject internal constructor(
    private val productConfigService: ProductConfigService,
    private val clientConfig: ClientConfig
) {

    /**
     * @throws InvalidApiKeyException when the endpoint refuses the key (401 or 403)
     * @throws HttpException for any other unsuccessful answer
     */
    suspend fun fetchSdkConfig(): SdkConfig {
        val configUrl = HttpUrl.get(clientConfig.application.resources.getString(R.string.babylon_sdk_config_url))
            .newBuilder()
            .addPathSegments(ProductConfigService.PATH)
            .build()
        val response = productConfigService.getSdkConfig(configUrl.toString(), clientConfig.apiKey)
        return when (val code = response.code()) {
            HttpCodes.UNAUTHORIZED, HttpCodes.FORBIDDEN -> throw InvalidApiKeyException()
            else -> response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(code)
        }
    }
}
