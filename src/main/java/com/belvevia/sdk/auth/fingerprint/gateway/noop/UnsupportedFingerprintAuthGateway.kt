/*
 * Stands in for the fingerprint gateway where support is absent: isSupported reports false, and
 * authenticate, sign and publicKey each throw IllegalStateException. Callers should check
 * isSupported before using the others. As a singleton with an injectable constructor, it can be
 * bound wherever a FingerprintAuthGateway is required.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.noop

import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UnsupportedFingerprintAuthGateway @Inject constructor() : FingerprintAuthGateway {

    override fun isSupported(): Boolean = false

    override fun authenticate(): Observable<FingerprintAuthResult> {
        // Throws when called rather than returning an erroring Observable, so the exception
        // reaches the caller before any subscription exists.
        throw IllegalStateException("Fingerprint Authentication is not supported!")
    }

    override fun sign(value: String): String? {
        throw IllegalStateException("Fingerprint Authentication is not supported!")
    }

    override val publicKey: String
        get() = throw IllegalStateException("Fingerprint Authentication is not supported!")
}
