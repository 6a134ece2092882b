/*
 * Unchecked exception for a rejected promo code, carrying a caller-supplied message.
 */
package com.belvevia.sdk.payment.promotion.domain.exception

class PromoCodeInvalidException(message: String) : RuntimeException(message)
