/*
 * Checks when SdkConfigManager reuses a stored config. Each call to manager builds a fresh manager
 * over the same shared preferences, with pass-through encryption, a clock reading the mutable now
 * field and fixed app info. One test can therefore store a config and read it back under a changed
 * API key, version, debug flag or time.
 */
package com.belvevia.sdk.core.config.gateway.local

import android.app.Application
import android.content.Context
import com.belvevia.common.util.date.Clock
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.info.AppInfo
import com.belvevia.sdk.core.crypto.KeyStoreEncryption
import com.belvevia.sdk.core.crypto.TextEncryptor
import com.belvevia.sdk.core.logging.TimberSdk
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkConfigManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Every manager built here reads and writes this one preferences file, so a config stored by
     * one is visible to the next.
     */
    private val preferences = application.getSharedPreferences("babylon_sdk", Context.MODE_PRIVATE)
    private val config = SdkConfig(
        "app", "https://ai.example", "https://report.example", "ix", "https://ruby.example", "https://web.example",
        "https://auth.example", "client"
    )
    /**
     * The clock reads this on each getNow, so raising it ages the stored config without waiting.
     */
    private var now = 1_000_000L

    private fun manager(apiKey: String = "key", version: String = "1.0", debuggable: Boolean = false): SdkConfigManager {
        // Encryption that returns its input lets the store run without a platform key store.
        val plainText = object : KeyStoreEncryption {
            override fun encrypt(text: String) = text
            override fun decrypt(text: String) = text
        }
        val clientConfig = ClientConfig(application, apiKey, "en")
        val store = LocalSdkConfigStore(TextEncryptor(plainText, TimberSdk(clientConfig)), Gson(), preferences)
        val clock = object : Clock {
            override fun getNow() = Date(now)
        }
        val appInfo = object : AppInfo {
            override fun versionName() = version
            override fun isDebuggable() = debuggable
        }
        return SdkConfigManager(store, clock, appInfo, clientConfig)
    }

    @Test
    fun reusesTheCachedConfigOnlyForTheSameKeyAndAppVersionWithinADay() = runBlocking {
        manager().storeConfig(config)

        assertEquals(config, manager().getConfig())
        assertNull(manager(apiKey = "other").getConfig())
        assertNull(manager(version = "2.0").getConfig())
        assertNull(manager(debuggable = true).getConfig())
        // Stored at 1,000,000 ms and read at 1,000,000 + 86,400,000 = 87,400,000 ms, a config
        // exactly one day old is no longer reused.
        now += TimeUnit.DAYS.toMillis(1)
        assertNull(manager().getConfig())
    }
}
