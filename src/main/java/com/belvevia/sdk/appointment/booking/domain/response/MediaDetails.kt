/*
 * Wraps a single media URL as an immutable value with structural equality.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class MediaDetails(val url: String)
