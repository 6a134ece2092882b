/*
 * Holds a display name together with its URL as an immutable value.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class FurtherInformationUrl(val name: String, val url: String)
