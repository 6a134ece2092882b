package com.belvevia.sdk.user.address.domain.exception

/**
 * A failed address lookup; [cause] holds the error the lookup met.
 */
class GetAddressesException(message: String, cause: Throwable) : Exception(message, cause)
