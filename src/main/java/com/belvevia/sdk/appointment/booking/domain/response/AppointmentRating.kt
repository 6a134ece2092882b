/*
 * Describes a rating left for an appointment, where only the appointment id is required. The
 * nested Builder, reached through builder(), collects fields through chained setters, and build
 * turns them into an instance.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class AppointmentRating(
    val appointmentId: String,
    val reasonId: String? = null,
    val rating: Int? = null,
    val comment: String? = null
) {

    class Builder {

        /**
         * Must be set before build, since an unset lateinit field throws on read. The other three
         * fields fall back to null.
         */
        private lateinit var appointmentId: String
        private var comment: String? = null
        private var rating: Int? = null
        private var reasonId: String? = null

        fun build(): AppointmentRating {
            return AppointmentRating(appointmentId, reasonId, rating, comment)
        }

        fun setAppointmentId(appointmentId: String): Builder {
            this.appointmentId = appointmentId
            return this
        }

        fun setComment(comment: String?): Builder {
            this.comment = comment
            return this
        }

        fun setRating(rating: Int?): Builder {
            this.rating = rating
            return this
        }

        fun setReasonId(reasonId: String?): Builder {
            this.reasonId = reasonId
            return this
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
