/*
 * Describes cancelling one appointment by id, with an optional cancel-reason id and a free-text
 * reason. A Builder from builder() gathers the fields through chained setters, and build() hands
 * them to the constructor in order.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class CancelAppointmentRequest(
    val appointmentId: String,
    val cancelReasonId: String?,
    val reason: String?
) : UseCaseRequest {
    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        /**
         * With no default, build() throws UninitializedPropertyAccessException unless
         * setAppointmentId ran first.
         */
        private lateinit var appointmentId: String
        private var cancelReasonId: String? = null
        private var reason: String? = null

        fun setAppointmentId(appointmentId: String): Builder {
            this.appointmentId = appointmentId
            return this
        }

        fun setCancelReasonId(cancelReasonId: String?): Builder {
            this.cancelReasonId = cancelReasonId
            return this
        }

        fun setReason(reason: String?): Builder {
            this.reason = reason
            return this
        }

        fun build(): CancelAppointmentRequest {
            // cancelReasonId and reason stay null unless set, and nothing stops both from being
            // set together.
            return CancelAppointmentRequest(
                appointmentId,
                cancelReasonId,
                reason
            )
        }
    }
}
