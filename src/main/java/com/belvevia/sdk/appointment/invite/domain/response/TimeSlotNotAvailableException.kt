/*
 * Unchecked exception that requires non-null error text and passes it to RuntimeException as the
 * message, unlike CanNotBookAppointmentException.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class TimeSlotNotAvailableException(val error: String) : RuntimeException(error)
