/*
 * Unchecked exception carrying no message or cause, so only its type tells callers what happened.
 */
package com.belvevia.sdk.payment.card.domain.exception

class CardIsUsedForSubscriptionException : RuntimeException()
