package com.belvevia.sdk.auth.account.domain.exception

/**
 * No stored account matches; [cause] tells why the lookup failed.
 */
class UserAccountNotFoundException(message: String, cause: Throwable) : RuntimeException(message, cause)
