package com.belvevia.sdk.appointment.booking.domain.response

/**
 * Contains all the required details to book a new appointment
 * @param doctorTypes List of [DoctorType]s available for appointments
 * @param nextAvailableAppointments The next available time with each [DoctorType]
 * @param availableAppointmentMedia The media available to host the appointment
 */
data class NewAppointmentDetails(
    val doctorTypes: List<DoctorType>,
    val nextAvailableAppointments: Map<DoctorType, Long>,
    val availableAppointmentMedia: List<AppointmentMedium>
) {

    class Builder {
        private lateinit var doctorTypes: List<DoctorType>
        private lateinit var nextAvailableAppointments: Map<DoctorType, Long>
        private lateinit var availableAppointmentMedia: List<AppointmentMedium>

        /**
         * Throws UninitializedPropertyAccessException if any of the three setters was never
         * called, since every field is lateinit with no default.
         */
        fun build(): NewAppointmentDetails = let {
            NewAppointmentDetails(doctorTypes, nextAvailableAppointments, availableAppointmentMedia)
        }

        /**
         * Each setter returns this builder so calls can be chained, and calling one twice keeps
         * the last value.
         */
        fun setDoctorTypes(doctorTypes: List<DoctorType>) = apply { this.doctorTypes = doctorTypes }
        fun setNextAvailableAppointments(nextAvailableAppointments: Map<DoctorType, Long>) = apply {
            this.nextAvailableAppointments = nextAvailableAppointments
        }

        fun setAvailableAppointmentMedia(availableAppointmentMedia: List<AppointmentMedium>) = apply {
            this.availableAppointmentMedia = availableAppointmentMedia
        }
    }

    companion object {
        /**
         * Lets Java callers write NewAppointmentDetails.builder() instead of going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
