/*
 * Postcode-ineligible failure whose message defaults to null when omitted.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.exception

class PostCodeIneligibleException(message: String? = null) : Throwable(message)
