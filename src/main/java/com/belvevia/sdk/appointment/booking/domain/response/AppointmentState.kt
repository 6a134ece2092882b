/*
 * Lists the states an appointment can be in, such as paid or cancelled.
 */
package com.belvevia.sdk.appointment.booking.domain.response

enum class AppointmentState {
    CANCELLED,
    PAID,
    COMPLETED,
    NO_SHOW
}
