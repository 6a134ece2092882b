/*
 * Marks whether an appointment is still upcoming or already completed.
 */
package com.belvevia.sdk.appointment.booking.domain.response

enum class AppointmentType {
    UPCOMING,
    COMPLETED
}
