/*
 * Immutable request for paying a payment plan, built in the same chainable way as the appointment
 * request, but here the card id is required rather than optional.
 */
package com.belvevia.sdk.payment.pay.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import kotlin.jvm.JvmStatic

data class PayPaymentPlanRequest(
        val patientId: String,
        val paymentPlanId: String,
        val paymentCardId: String,
        val promotion: Promotion?) : Request {

    class Builder {

        /**
         * All three ids are lateinit, so build() throws UninitializedPropertyAccessException
         * unless each one has been set; only promotion may stay null.
         */
        private lateinit var patientId: String
        private lateinit var paymentPlanId: String
        private lateinit var paymentCardId: String
        private var promotion: Promotion? = null

        fun setPatientId(patientId: String) = apply { this.patientId = patientId }

        fun setPaymentPlanId(paymentPlanId: String) = apply { this.paymentPlanId = paymentPlanId }

        fun setPaymentCardId(paymentCardId: String) = apply { this.paymentCardId = paymentCardId }

        fun setPromotion(promotion: Promotion?) = apply { this.promotion = promotion }

        fun build() = PayPaymentPlanRequest(patientId = patientId,
                paymentPlanId = paymentPlanId,
                paymentCardId = paymentCardId,
                promotion = promotion
        )
    }

    companion object {
        /**
         * Exposes builder() as a static method to Java callers.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
