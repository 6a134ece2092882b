/*
 * Unchecked exception with no message or data; its type alone identifies the case.
 */
package com.belvevia.sdk.auth.register.domain.exception

internal class EmailAlreadyExistsException : RuntimeException()
