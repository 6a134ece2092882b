/*
 * Runs a fingerprint authentication through the gateway and turns each result the gateway emits
 * into the matching callback on the output. execute casts the generic Output to
 * AuthenticateFingerprintOutput, so any other Output type throws ClassCastException before
 * anything subscribes. An error in the stream is reported as an authentication error with a fixed
 * generic message instead of the underlying exception. The returned Disposable is the caller's
 * handle for stopping the callbacks.
 */
package com.belvevia.sdk.auth.fingerprint.interactor

import com.belvevia.sdk.auth.fingerprint.domain.output.AuthenticateFingerprintOutput
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthResult
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import io.reactivex.disposables.Disposable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.inject.Inject

class FingerprintAuthenticateInteractor @Inject constructor(
    private val fingerprintAuthManager: FingerprintAuthGateway
) : NoArgInteractor<Output> {
    companion object {
        internal fun dispatchResult(
            result: FingerprintAuthResult,
            output: AuthenticateFingerprintOutput
        ) {
            // The when is exhaustive over the result types. Idle deliberately triggers no
            // callback, so the output hears only about success, errors, help hints and failed
            // attempts.
            when (result) {
                is FingerprintAuthResult.Success -> output.onAuthenticationSucceeded()
                is FingerprintAuthResult.AuthenticationError -> output.onAuthenticationError(result.message)
                is FingerprintAuthResult.AuthenticationHelp -> output.onAuthenticationHelp(result.message)
                is FingerprintAuthResult.AuthenticationFailed -> output.onAuthenticationFailed()
                is FingerprintAuthResult.Idle -> Unit
            }
        }
    }

    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    override fun execute(output: Output): Disposable {
        val authenticateFingerprintOutput = output as AuthenticateFingerprintOutput
        return fingerprintAuthManager
            .authenticate()
            .subscribe(
                { result -> dispatchResult(result, authenticateFingerprintOutput) },
                { _ -> authenticateFingerprintOutput.onAuthenticationError("An unexpected error occurred") }
            )
    }
}
