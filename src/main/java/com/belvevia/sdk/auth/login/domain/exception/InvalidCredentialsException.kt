package com.belvevia.sdk.auth.login.domain.exception

/**
 * Exception thrown when user provides incorrect credentials.
 */
class InvalidCredentialsException : RuntimeException()
