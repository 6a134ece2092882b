/*
 * Unchecked exception without message or cause, so only its type carries meaning.
 */
package com.belvevia.sdk.auth.login.partner.domain.exception

internal class RegisteringAsMinorException : RuntimeException()
