/*
 * Describes one appointment in a list, with a nested builder for creating or changing instances.
 * toBuilder copies every field into a Builder, so callers can change some fields and call build
 * for a new item while the original stays as it was. builder() instead starts an empty Builder,
 * whose required fields must all be set before build.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import java.util.Date

data class AppointmentListItem(
    val id: String,
    val time: Date,
    val appointmentState: AppointmentState,
    val appointmentType: AppointmentType,
    val consultant: Consultant,
    val medium: AppointmentMedium? = null
) {

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder() {
        /**
         * The five lateinit fields have no default, and reading one before it is set throws. So
         * build fails on an empty Builder until id, time, state, type and consultant are all set.
         */
        private lateinit var id: String
        private lateinit var time: Date
        private lateinit var appointmentState: AppointmentState
        private lateinit var appointmentType: AppointmentType
        private lateinit var consultant: Consultant
        /**
         * Only medium may stay unset, in which case it defaults to null.
         */
        private var medium: AppointmentMedium? = null

        constructor(request: AppointmentListItem) : this() {
            id = request.id
            time = request.time
            appointmentState = request.appointmentState
            appointmentType = request.appointmentType
            consultant = request.consultant
            medium = request.medium
        }

        fun build(): AppointmentListItem {
            return AppointmentListItem(id, time, appointmentState, appointmentType, consultant, medium)
        }

        fun setAppointmentState(appointmentState: AppointmentState): Builder {
            this.appointmentState = appointmentState
            return this
        }

        fun setAppointmentType(appointmentType: AppointmentType): Builder {
            this.appointmentType = appointmentType
            return this
        }

        fun setConsultant(consultant: Consultant): Builder {
            this.consultant = consultant
            return this
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setMedium(medium: AppointmentMedium?): Builder {
            this.medium = medium
            return this
        }

        fun setTime(time: Date): Builder {
            this.time = time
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
