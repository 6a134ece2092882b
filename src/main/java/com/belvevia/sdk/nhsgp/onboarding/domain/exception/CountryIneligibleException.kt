/*
 * Signals that a country failed eligibility, carrying only a message string.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.exception

class CountryIneligibleException(s: String) : Throwable(s)
