package com.belvevia.sdk.payment.subscription.domain.response

import com.belvevia.sdk.payment.card.domain.response.PaymentCard

/**
 * Represents a user's subscription.
 *
 * @property id Unique identifier for this subscription.
 * @property state State of the subscription.
 * @property price Price of this subscription.
 * @property nextBillingDate The next billing date, if any.
 * @property paymentCard The payment card that will charge for the subscription.
 */
data class Subscription(
    val id: String,
    val patientId: String,
    val state: String,
    val price: Double,
    val nextBillingDate: String?,
    val paymentCard: PaymentCard?,
) {

    /**
     * The match is exact and case-sensitive, so any other state string, such as "Active", counts
     * as inactive.
     */
    fun isActive(): Boolean {
        return state == "active"
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        /**
         * id, patientId and state must be set before build(); otherwise reading the lateinit field
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var id: String
        private lateinit var patientId: String
        private lateinit var state: String
        /**
         * If their setters are never called, price builds as 0.0 and nextBillingDate and
         * paymentCard as null.
         */
        private var price = 0.0
        private var nextBillingDate: String? = null
        private var paymentCard: PaymentCard? = null

        fun setId(id: String) =
            apply { this.id = id }

        fun setPatientId(patientId: String) =
            apply { this.patientId = patientId }

        fun setState(state: String) =
            apply { this.state = state }

        fun setPrice(price: Double) =
            apply { this.price = price }

        fun setNextBillingDate(nextBillingDate: String?) =
            apply { this.nextBillingDate = nextBillingDate }

        fun setPaymentCard(paymentCard: PaymentCard?) =
            apply { this.paymentCard = paymentCard }

        fun build() =
            Subscription(
                id = id,
                patientId = patientId,
                state = state,
                price = price,
                nextBillingDate = nextBillingDate,
                paymentCard = paymentCard
            )
    }
}
