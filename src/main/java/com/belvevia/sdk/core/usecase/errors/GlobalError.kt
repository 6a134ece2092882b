/*
 * Closed set of app-wide errors: an authentication failure carrying its cause, or a forced-update
 * signal.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.exception.AuthenticationException

sealed class GlobalError {

    data class AuthenticationError(val cause: AuthenticationException) : GlobalError()

    object ForceUpdateError : GlobalError()
}
