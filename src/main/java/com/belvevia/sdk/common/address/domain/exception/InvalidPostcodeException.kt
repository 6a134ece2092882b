/*
 * Throwable subclass whose only data is an optional message passed to the base class.
 */
package com.belvevia.sdk.common.address.domain.exception

class InvalidPostcodeException(
    message: String? = null,
) : Throwable(message = message)
