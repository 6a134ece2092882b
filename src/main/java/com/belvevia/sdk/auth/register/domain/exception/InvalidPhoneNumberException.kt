/*
 * Unchecked exception whose optional message, null by default, is passed to RuntimeException.
 */
package com.belvevia.sdk.auth.register.domain.exception

internal class InvalidPhoneNumberException(message: String? = null) : RuntimeException(message)
