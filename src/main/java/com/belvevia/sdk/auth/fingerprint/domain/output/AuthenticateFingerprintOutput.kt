/*
 * Callbacks for a fingerprint check: help text, a rejected attempt, an error message, or success.
 */
package com.belvevia.sdk.auth.fingerprint.domain.output

import com.belvevia.sdk.core.usecase.Output

interface AuthenticateFingerprintOutput : Output {
    fun onAuthenticationHelp(message: String)

    fun onAuthenticationFailed()

    fun onAuthenticationError(message: String)

    fun onAuthenticationSucceeded()
}
