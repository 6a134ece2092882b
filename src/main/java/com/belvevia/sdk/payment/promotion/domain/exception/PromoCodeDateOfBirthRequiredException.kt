/*
 * Message-less unchecked exception signalling that a date of birth is required.
 */
package com.belvevia.sdk.payment.promotion.domain.exception

class PromoCodeDateOfBirthRequiredException : RuntimeException()
