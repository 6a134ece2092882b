/*
 * Throwable subclass whose message is a required, non-null string.
 */
package com.belvevia.sdk.user.consumernetwork.domain.exception

class InvalidConsumerNetworkCodeException(
    override val message: String
) : Throwable(message = message)
