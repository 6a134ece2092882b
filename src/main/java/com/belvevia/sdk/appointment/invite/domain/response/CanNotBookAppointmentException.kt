/*
 * Unchecked exception that passes its optional error text to RuntimeException as the message, so a
 * null error leaves the message null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class CanNotBookAppointmentException(val error: String? = null) : RuntimeException(error)
