/*
 * Unchecked exception without a message of its own, created either bare or wrapping an underlying
 * cause.
 */
package com.belvevia.sdk.payment.card.domain.exception

class InvalidCardNumberException : RuntimeException {

    constructor() : super()

    constructor(throwable: Throwable) : super(throwable)
}
