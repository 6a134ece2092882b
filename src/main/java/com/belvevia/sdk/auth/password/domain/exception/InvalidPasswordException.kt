/*
 * Exception that requires a message and exposes it through a public overriding message property.
 */
package com.belvevia.sdk.auth.password.domain.exception

public class InvalidPasswordException(public override val message: String) : Exception(message)
