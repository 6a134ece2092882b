/*
 * Holds the active SdkConfig for the process. Lookup checks an in-memory copy first and then an
 * encrypted local cache; storing a fresh config writes both. Whenever a config becomes active, its
 * appUrl is also pushed into Urls. getConfig returns null when neither memory nor a still-valid
 * cache entry exists.
 */
package com.belvevia.sdk.core.config.gateway.local

import com.belvevia.common.util.date.Clock
import com.belvevia.sdk.core.config.Urls
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.info.AppInfo

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SdkConfigManager @Inject internal constructor(
    private val localSdkConfigStore: LocalSdkConfigStore,
    private val clock: Clock,
    private val appInfo: AppInfo,
    private val clientConfig: ClientConfig
) {

    /**
     * Once set, getConfig returns this copy without rechecking cache validity, so it outlives the
     * one-day window for the life of this singleton.
     */
    private var config: SdkConfig? = null

    // A cached config is only reused for the same key and app version, in non-debuggable builds, for one day
    private fun isCachedConfigValid(cachedConfig: CachedSdkConfig): Boolean {
        // Example: a config saved at 1,000,000 ms stays valid while now is below 87,400,000 ms
        // (1,000,000 + 86,400,000); at exactly that instant it is already stale.
        return (
            clientConfig.apiKey == cachedConfig.apiKey &&
                appInfo.versionName() == cachedConfig.appVersion &&
                !appInfo.isDebuggable() &&
                cachedConfig.lastUpdated + TimeUnit.DAYS.toMillis(1) > clock.getNow().time
            )
    }

    /**
     * Copies only the server fields into SdkConfig; lastUpdated, apiKey and appVersion serve
     * solely the validity check.
     */
    private suspend fun loadValidConfig(): SdkConfig? {
        val cachedConfig = localSdkConfigStore.loadConfig()?.takeIf { isCachedConfigValid(it) }
        return cachedConfig?.let {
            SdkConfig(
                it.appName, it.servicesUrl, it.healthReportUrl, it.ixsafenKey, it.appUrl, it.webAppUrl, it.authDomain,
                it.authClientId
            )
        }
    }

    suspend fun getConfig(): SdkConfig? {
        if (config != null) {
            return config
        }
        // A cache hit is promoted to memory, so later calls skip decryption and parsing.
        return loadValidConfig()?.also {
            Urls.setRubyServerUrl(it.appUrl)
            this.config = it
        }
    }

    /**
     * Memory and Urls update before the suspending save, so the new config takes effect even if
     * nothing gets persisted.
     */
    suspend fun storeConfig(config: SdkConfig) {
        Urls.setRubyServerUrl(config.appUrl)
        this.config = config

        // Stamped with the current time, client key and version name so that isCachedConfigValid
        // can judge it on a later load.
        val cachedConfig = CachedSdkConfig(
            clock.getNow().time,
            clientConfig.apiKey,
            appInfo.versionName(),
            config.appName,
            config.servicesUrl,
            config.healthReportUrl,
            config.ixsafenKey,
            config.appUrl,
            config.webAppUrl,
            config.authDomain,
            config.authClientId
        )
        localSdkConfigStore.saveConfig(cachedConfig)
    }
}
