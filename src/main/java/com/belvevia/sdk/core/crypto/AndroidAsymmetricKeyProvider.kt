/*
 * Creates an RSA key pair under the alias "babylon" in the Android KeyStore on first use and hands
 * out its public and private keys. Each getter first calls ensureKeyPair, which generates the pair
 * only when no private-key entry exists, and then reads that entry back. During generation the
 * process default locale and the resource configuration are switched to English, and a finally
 * block restores them.
 */
package com.belvevia.sdk.core.crypto

import android.content.Context
import android.security.KeyPairGeneratorSpec

import com.belvevia.sdk.core.logging.BabyLog

import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.interfaces.RSAPublicKey
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.security.auth.x500.X500Principal

class AndroidAsymmetricKeyProvider @Inject constructor(
    private val context: Context,
    private val babyLog: BabyLog
) {

    /**
     * Loading with null initialises the Android KeyStore without an input stream or password. The
     * lazy delegate defers this until the first key access.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore
            .getInstance("AndroidKeyStore")
            .apply { load(null) }
    }

    /**
     * Synchronized so that two threads cannot both find no entry and each generate a pair.
     */
    @Synchronized
    private fun ensureKeyPair() {

        if (getPrivateKeyEntry() == null) {

            // Key generation runs under the English locale; the previous locale is restored afterwards.
            val currentLocale = Locale.getDefault()
            applyLocale(Locale.ENGLISH)
            try {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance().apply { add(Calendar.YEAR, 50) }

                val spec = getSpec(start, end)

                val gen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                gen.initialize(spec)
                gen.generateKeyPair()
            } finally {
                applyLocale(currentLocale)
            }
        }
    }

    private fun getSpec(
        start: Calendar,
        end: Calendar
    ) = KeyPairGeneratorSpec.Builder(context)
        .setAlias("babylon")
        .setSubject(X500Principal("CN=babylon"))
        .setSerialNumber(BigInteger.ONE)
        .setStartDate(start.time)
        .setEndDate(end.time)
        .build()

    private fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry? {
        return try {
            // Returns null when the alias is absent or holds something other than a private-key
            // entry. An unrecoverable entry is logged and read once more, and if that read fails
            // too, the exception propagates.
            keyStore.getEntry("babylon", null) as? KeyStore.PrivateKeyEntry
        } catch (e: UnrecoverableEntryException) {
            babyLog.w(e, "Unrecoverable key, retrying..")
            keyStore.getEntry("babylon", null) as? KeyStore.PrivateKeyEntry
        }
    }

    fun getPublicKey(): Key {
        ensureKeyPair()
        // The non-null assertion relies on ensureKeyPair having just created the entry if it was
        // missing.
        val entry = getPrivateKeyEntry()!!
        return entry.certificate.publicKey as RSAPublicKey
    }

    fun getPrivateKey(): PrivateKey {
        ensureKeyPair()
        val entry = getPrivateKeyEntry()!!
        return entry.privateKey
    }

    private fun applyLocale(locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object
}
