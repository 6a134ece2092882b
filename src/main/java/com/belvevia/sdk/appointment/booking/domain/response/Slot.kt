/*
 * Holds one doctor's bookable time and offers two ways to get a changed copy. The data class's own
 * setters replace the id or the time through copy. For other fields, toBuilder seeds a mutable
 * Builder with every current value, chained setters change it, and build returns a new Slot.
 * Neither path modifies the Slot it started from.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class Slot(
    val id: String,
    val doctorId: String,
    val slotTime: Long,
    val appointmentId: String?,
    val isAvailable: Boolean,
) {
    /**
     * Returns a new Slot with only the id replaced; callers must use the returned value, since the
     * receiver keeps its old id.
     */
    fun setId(id: String) = copy(id = id)
    fun setTime(slotTime: Long) = copy(slotTime = slotTime)

    fun toBuilder(): Builder {
        return Builder(this)
    }

    /**
     * A Builder made through builder() starts with slotTime 0, appointmentId null and isAvailable
     * false, while id and doctorId have no value until set.
     */
    class Builder() {

        private lateinit var id: String
        private lateinit var doctorId: String
        private var slotTime: Long = 0
        private var appointmentId: String? = null
        private var isAvailable: Boolean = false


        /**
         * Copies all five fields, so build() straight after toBuilder() gives a Slot equal to the
         * source.
         */
        constructor(request: Slot) : this() {
            id = request.id
            doctorId = request.doctorId
            slotTime = request.slotTime
            appointmentId = request.appointmentId
            isAvailable = request.isAvailable
        }

        /**
         * If id or doctorId was never assigned, reading the lateinit field throws
         * UninitializedPropertyAccessException here, so builder() users must call setId and
         * setDoctorId first.
         */
        fun build(): Slot = Slot(
            id = id,
            doctorId = doctorId,
            slotTime = slotTime,
            appointmentId = appointmentId,
            isAvailable = isAvailable,
        )

        fun setAppointmentId(appointmentId: String?): Builder {
            this.appointmentId = appointmentId
            return this
        }

        fun setAvailable(isAvailable: Boolean): Builder {
            this.isAvailable = isAvailable
            return this
        }

        fun setDoctorId(doctorId: String): Builder {
            this.doctorId = doctorId
            return this
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setSlotTime(slotTime: Long): Builder {
            this.slotTime = slotTime
            return this
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
