@file:Suppress("DEPRECATION") // KeyPairGeneratorSpec is the spec the SDK hands this generator

package com.belvevia.sdk.core.crypto

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Test stand-in for the platform's "AndroidKeyStore" provider, which Robolectric does not have: a
 * key store held in memory, and an RSA key pair generator that keeps each pair under the alias of
 * the [KeyPairGeneratorSpec] it is given, as the platform does. Only what the SDK calls is there.
 */
object FakeAndroidKeyStore {

    private const val NAME = "AndroidKeyStore"

    private val entries = ConcurrentHashMap<String, Pair<PrivateKey, Certificate>>()

    /** Registers the provider of this sandbox's classes, replacing one a former sandbox registered. */
    fun install() {
        Security.removeProvider(NAME)
        Security.addProvider(object : Provider(NAME, "1.0", "in-memory stand-in of the Android key store") {
            init {
                put("KeyStore.$NAME", Store::class.java.name)
                put("KeyPairGenerator.RSA", Generator::class.java.name)
            }
        })
    }

    /** Lets the provider make EC pairs too, as for a fingerprint key; only the tests that need them ask. */
    fun allowEcKeys() {
        Security.getProvider(NAME).put("KeyPairGenerator.EC", EcGenerator::class.java.name)
    }

    /** A certificate that only carries the public key: the platform's is self-signed, nobody checks it. */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = throw UnsupportedOperationException("not signed")
        override fun verify(key: PublicKey, sigProvider: String) = throw UnsupportedOperationException("not signed")
        override fun toString() = "PublicKeyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyPairGeneratorSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            entries[checkNotNull(alias) { "not initialised" }] = pair.private to PublicKeyCertificate(pair.public)
            return pair
        }
    }

    /** Keeps each EC pair under the alias of the [KeyGenParameterSpec] it is given. */
    class EcGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            entries[checkNotNull(alias) { "not initialised" }] = pair.private to PublicKeyCertificate(pair.public)
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        // The platform's store hands out its entries without a password
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.first, arrayOf(it.second)) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.let { arrayOf(it.second) }
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.second
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = key as PrivateKey to chain!!.first()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            entries.entries.firstOrNull { it.value.second == cert }?.key
    }
}
