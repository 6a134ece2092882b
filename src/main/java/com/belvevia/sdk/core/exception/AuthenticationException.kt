/*
 * Closed set of authentication failures. Extending IOException lets them travel through I/O error
 * paths, and the private constructor limits subtypes to the two nested classes.
 */
package com.belvevia.sdk.core.exception

import java.io.IOException

sealed class AuthenticationException private constructor(
    message: String?,
    cause: Throwable?
) : IOException(message, cause) {

    class NotLoggedIn(message: String? = null, cause: Throwable? = null) : AuthenticationException(message, cause)

    class TokenInvalid(message: String? = null, cause: Throwable? = null) : AuthenticationException(message, cause)
}
