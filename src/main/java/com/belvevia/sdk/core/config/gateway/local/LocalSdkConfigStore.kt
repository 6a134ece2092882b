/*
 * Persists one CachedSdkConfig in SharedPreferences and reads it back. On save it converts the
 * config to Gson JSON and encrypts it through TextEncryptor; on load it reverses both steps. Both
 * calls suspend on the encryptor's Rx result. A missing entry, an empty decryption result or
 * malformed JSON yields null.
 */
package com.belvevia.sdk.core.config.gateway.local

import android.content.SharedPreferences

import com.belvevia.sdk.core.crypto.TextEncryptor
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

import kotlinx.coroutines.rx2.awaitFirstOrNull

class LocalSdkConfigStore @Inject
internal constructor(
    private val keyStoreCipher: TextEncryptor,
    private val gson: Gson,
    @Sdk private val sharedPreferences: SharedPreferences
) {

    // Nothing is written if encryption emits no value; apply() commits asynchronously and replaces
    // any earlier entry under the same key.
    suspend fun saveConfig(config: CachedSdkConfig) {
        val configJson = gson.toJson(config)
        keyStoreCipher.encrypt(configJson).awaitFirstOrNull()?.let { encryptedConfigJson ->
            sharedPreferences.edit().putString("cfg", encryptedConfigJson).apply()
        }
    }

    // Only JsonSyntaxException is turned into null; a decryption error from the Rx source is not
    // caught here.
    suspend fun loadConfig(): CachedSdkConfig? {
        val encryptedConfig = sharedPreferences.getString("cfg", null) ?: return null
        return keyStoreCipher.decrypt(encryptedConfig).awaitFirstOrNull()?.let { configJson ->
            try {
                gson.fromJson(configJson, CachedSdkConfig::class.java)
            } catch (error: JsonSyntaxException) {
                null
            }
        }
    }

    companion object {

        const val CONFIG_KEY = "cfg"
    }
}
