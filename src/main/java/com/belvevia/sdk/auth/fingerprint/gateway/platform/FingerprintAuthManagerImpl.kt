/*
 * Binds fingerprint scans to an EC signing key in the Android keystore. Construction creates the
 * key pair if the alias holds no private key. authenticate() starts a scan with a Signature
 * initialised on that key, and sign() uses the Signature returned on success. Results flow through
 * one BehaviorRelay shared by every caller of this singleton. The expected order is authenticate,
 * wait for Success, then sign; publicKey can be read any time after construction.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.platform

import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64

import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult.AuthenticationError
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult.AuthenticationFailed
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult.AuthenticationHelp
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult.Idle
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult.Success
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthManagerImpl @Inject constructor(context: Context) : FingerprintAuthGateway {

    private val fingerprintManager: FingerprintManager? =
        context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?

    var signature: Signature? = null

    /**
     * load(null) must run before any lookup; the Android keystore has no file, so it is loaded
     * with no stream.
     */
    private val keyStore: KeyStore =
        KeyStore.getInstance(KEYSTORE).apply {
            load(null)
        }

    /**
     * Runs after keyStore's initializer because Kotlin initialises in declaration order; declaring
     * keyStore below this block would leave it unset here.
     */
    init {
        // A missing alias, or an entry that is not a private key, counts as absent and triggers
        // generation.
        val isKeyAvailable = (keyStore.getKey(KEY_NAME, null) as? PrivateKey) != null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isKeyAvailable) {
            val generator = KeyPairGenerator.getInstance(ALGORITHM_EC, KEYSTORE)
            // setUserAuthenticationRequired(true) makes the key usable only after the user
            // authenticates, which is why signing goes through the fingerprint CryptoObject.
            val keySpec = KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_SIGN)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                .setAlgorithmParameterSpec(ECGenParameterSpec(ECGEN_SPEC))
                .setUserAuthenticationRequired(true)
                .build()
            generator.initialize(keySpec)
            // The pair is stored under KEY_NAME; the return value is ignored because later code
            // fetches the key by alias.
            generator.generateKeyPair()
        }
    }

    /**
     * Starts as Idle and replays the latest value, so a new subscriber first sees the current
     * state.
     */
    val authResultRelay: BehaviorRelay<FingerprintAuthResult> = BehaviorRelay.createDefault(Idle())

    /**
     * A null system service counts as unsupported, as does hardware with no enrolled fingerprints.
     */
    override fun isSupported(): Boolean = fingerprintManager?.let {
        it.isHardwareDetected && it.hasEnrolledFingerprints()
    } ?: false

    override fun authenticate(): Observable<FingerprintAuthResult> {
        // A new signal per call lets disposing one subscription cancel just that scan.
        val cancellationSignal = CancellationSignal()
        val observable = if (isSupported()) {
            try {
                // SHA256withECDSA matches the EC key and the SHA-256 digest allowed in the key
                // spec.
                val rsaCipher = Signature.getInstance("SHA256withECDSA")
                val key = keyStore.getKey(KEY_NAME, null) as? PrivateKey
                rsaCipher.initSign(key)
                // The platform unlocks the Signature on a successful scan and returns it in the
                // result.
                fingerprintManager?.authenticate(
                    FingerprintManager.CryptoObject(rsaCipher), cancellationSignal, 0,
                    FingerprintCallback(), null
                )
                // Results arrive later through FingerprintCallback.
                authResultRelay
            } catch (exception: UserNotAuthenticatedException) {
                Timber.w(exception)
                val errMsg = exception.message ?: "User is not authenticated!"
                authResultRelay.accept(AuthenticationError(errMsg))
                authResultRelay
            }
        } else {
            // This value is pushed before the caller subscribes; the BehaviorRelay replays it, so
            // the caller still receives the error.
            authResultRelay.accept(AuthenticationError("Fingerprint authentication is not supported."))
            authResultRelay
        }

        // Disposing cancels the scan and resets the shared relay to Idle for every subscriber.
        return observable.doOnDispose {
            cancellationSignal.cancel()
            authResultRelay.accept(Idle())
        }
    }

    /**
     * Returns null until a scan has succeeded and set signature.
     */
    override fun sign(value: String): String? {
        val sign = signature
        return if (sign != null) {
            // Kotlin's toByteArray encodes as UTF-8.
            sign.update(value.toByteArray())
            // Base64.DEFAULT inserts line breaks and a trailing newline.
            Base64.encodeToString(sign.sign(), Base64.DEFAULT)
        } else {
            Timber.w("Unable to sign value. Signature is null")
            null
        }
    }

    override val publicKey: String
        get() {
            // The keystore keeps the public half in a self-signed certificate under the same
            // alias.
            val cert = keyStore.getCertificate(KEY_NAME)

            val key = cert.publicKey
            return Base64.encodeToString(key.encoded, Base64.DEFAULT)
        }

    private inner class FingerprintCallback :
        FingerprintManager.AuthenticationCallback() {
        /**
         * Each callback emits its event and then Idle, so the relay's latest value is Idle and
         * late subscribers do not replay a stale result.
         */
        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            Timber.d("FingerprintAuthManagerImpl onAuthenticationError: $errString")
            authResultRelay.accept(AuthenticationError(errString.toString()))
            authResultRelay.accept(Idle())
        }

        override fun onAuthenticationFailed() {
            Timber.d("FingerprintAuthManagerImpl onAuthenticationFailed")
            authResultRelay.accept(AuthenticationFailed())
            authResultRelay.accept(Idle())
        }

        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
            Timber.d("FingerprintAuthManagerImpl onAuthenticationHelp: $helpString")
            authResultRelay.accept(AuthenticationHelp(helpString.toString()))
            authResultRelay.accept(Idle())
        }

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
            Timber.d("FingerprintAuthManagerImpl onAuthenticationSucceeded")
            // Saved for sign(); it is the instance the platform unlocked for this scan.
            signature = result.cryptoObject.signature
            authResultRelay.accept(Success())
            authResultRelay.accept(Idle())
        }
    }

    companion object {
        const val ALGORITHM_EC = KeyProperties.KEY_ALGORITHM_EC
        const val KEYSTORE = "AndroidKeyStore"
        /**
         * Changing the alias makes init generate a new key pair, so a previously registered public
         * key would no longer match.
         */
        const val KEY_NAME = "babylon_fingerprint_alias"
        const val ECGEN_SPEC = "secp256r1" // For EC keys
    }
}
