/*
 * Returns the SDK configuration, using the locally stored copy when there is one. Otherwise it
 * fetches the configuration from the network and stores it locally before returning it. A mutex
 * makes concurrent callers run this check-then-fetch one at a time.
 */
package com.belvevia.sdk.core.config.usecase

import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.gateway.local.SdkConfigManager
import com.belvevia.sdk.core.config.gateway.network.NetworkConfigGateway

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GetSdkConfigUseCaseImpl @Inject internal constructor(
    private val networkConfigGateway: NetworkConfigGateway,
    private val localConfigGateway: SdkConfigManager
) : GetSdkConfigUseCase {

    private val mutex = Mutex()

    override suspend fun invoke(): SdkConfig {
        var config: SdkConfig
        // Holding the lock across both the read and the store means a second caller cannot start
        // its own fetch while the first one is still storing.
        mutex.withLock {
            localConfigGateway.getConfig()
                ?.let { config = it }
                ?: run {
                    config = networkConfigGateway.fetchSdkConfig()
                    localConfigGateway.storeConfig(config)
                }
        }

        return config
    }
}
