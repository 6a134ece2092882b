/*
 * Holds a low-rating reason's tracking key, display text and optional id.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class AppointmentLowRatingReason(val trackingKey: String, val displayText: String, val id: String?)
