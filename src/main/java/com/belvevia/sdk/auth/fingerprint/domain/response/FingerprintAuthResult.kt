/*
 * Models the states an authentication stream can emit as a closed set, so a when over it can be
 * exhaustive; only the error and help states carry a message.
 */
package com.belvevia.sdk.auth.fingerprint.domain.response

sealed class FingerprintAuthResult {

    /**
     * Idle, Success and AuthenticationFailed are plain classes rather than objects or data
     * classes, so two separate instances never compare equal; match them with is checks.
     */
    class Idle : FingerprintAuthResult()

    class Success : FingerprintAuthResult()

    data class AuthenticationError(val message: String): FingerprintAuthResult()

    data class AuthenticationHelp(val message: String): FingerprintAuthResult()

    class AuthenticationFailed: FingerprintAuthResult()
}
