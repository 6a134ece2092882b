/*
 * Immutable request for paying an appointment, assembled through a chainable builder obtained from
 * builder(). Each setter stores one value and returns the same Builder, and build() copies the
 * current values into a new PayAppointmentRequest, so one builder can produce several requests
 * that differ in a few fields.
 */
package com.belvevia.sdk.payment.pay.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import kotlin.jvm.JvmStatic

data class PayAppointmentRequest(
        val patientId: String,
        val appointmentId: String,
        val paymentCardId: String?,
        val promotion: Promotion?,
        val paymentPlanId: String?,
        val isPayAsYouGoPlan: Boolean) : Request {

    class Builder {

        /**
         * Both ids are lateinit, so calling build() before setPatientId and setAppointmentId
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var patientId: String
        private lateinit var appointmentId: String
        /**
         * Card, promotion and plan id stay null unless set, and the pay-as-you-go flag stays
         * false.
         */
        private var paymentCardId: String? = null
        private var promotion: Promotion? = null
        private var paymentPlanId: String? = null
        private var isPayAsYouGoPlan: Boolean = false

        fun setAppointmentId(appointmentId: String) = apply { this.appointmentId = appointmentId }

        fun setPatientId(patientId: String) = apply { this.patientId = patientId }

        fun setPaymentCardId(paymentCardId: String?) = apply { this.paymentCardId = paymentCardId }

        fun setPromotion(promotion: Promotion?) = apply { this.promotion = promotion }

        fun setPaymentPlanId(paymentPlanId: String?) = apply { this.paymentPlanId = paymentPlanId }

        fun setPayAsYouGoPlan(isPayAsYouGoPlan: Boolean) = apply { this.isPayAsYouGoPlan = isPayAsYouGoPlan }

        fun build() = PayAppointmentRequest(
                patientId = patientId,
                appointmentId = appointmentId,
                paymentCardId = paymentCardId,
                promotion = promotion,
                paymentPlanId = paymentPlanId,
                isPayAsYouGoPlan = isPayAsYouGoPlan)
    }

    companion object {
        /**
         * Lets Java callers write PayAppointmentRequest.builder() without going through Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
