/*
 * Lists the ways an appointment can be held: video, voice or in person.
 */
package com.belvevia.sdk.appointment.booking.domain.response

enum class AppointmentMedium {
    VIDEO_CALL,
    VOICE_CALL,
    IN_PERSON
}
