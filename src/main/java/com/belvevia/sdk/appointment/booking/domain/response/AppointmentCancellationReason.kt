/*
 * Holds a cancellation reason's id and text, either of which may be null.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class AppointmentCancellationReason(val id: String?, val reason: String?)
