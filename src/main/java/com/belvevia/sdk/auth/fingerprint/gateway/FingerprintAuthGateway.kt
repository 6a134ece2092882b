/*
 * Abstracts the fingerprint operations: a support check, authentication as an Observable of
 * FingerprintAuthResult states, signing a string, and reading the public key as a string. The
 * @Throws annotations expose checked key store, key and signature exceptions to Java callers.
 */
package com.belvevia.sdk.auth.fingerprint.gateway

import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult
import io.reactivex.Observable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.UnrecoverableKeyException

interface FingerprintAuthGateway {

    fun isSupported(): Boolean

    @Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
            UnrecoverableKeyException::class)
    fun authenticate(): Observable<FingerprintAuthResult>

    /**
     * The nullable return means callers need a null branch as well as handling SignatureException.
     */
    @Throws(SignatureException::class)
    fun sign(value: String): String?

    @get:Throws(KeyStoreException::class)
    val publicKey: String
}
