/*
 * Unchecked exception whose only constructor requires another exception, which it keeps as its
 * cause.
 */
package com.belvevia.sdk.payment.card.domain.exception

class InvalidCreditCardExpiryMonthException(exception: Exception) : RuntimeException(exception)
