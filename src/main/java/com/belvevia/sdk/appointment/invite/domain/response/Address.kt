/*
 * Holds a postal address; only the first line and the country code are required, and the other
 * fields default to null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class Address(
    val addressLine1: String,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val postalCode: String? = null,
    val countryCode: String
)
