package com.belvevia.sdk.appointment.booking.domain.response

/**
 * Says which kind of previous appointment a replay represents.
 */
enum class ReplayType {
    /**
     * The replay represents a previous video appointment
     */
    VIDEO_APPOINTMENT,
    /**
     * The replay represents a previous audio-only appointment
     */
    AUDIO_APPOINTMENT
}
