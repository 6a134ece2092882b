/*
 * Holds one patient's payment plan: its price, promotion, next billing date and card, with a
 * fluent Builder beside the constructor. The Builder collects values through chained setters, and
 * build() passes them to the constructor in declaration order. Patient id, first name, plan id,
 * title and price must be set; the flags default to false and the optional fields to null.
 */
package com.belvevia.sdk.payment.plan.domain.response

import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.pay.domain.response.Money
import java.util.Date

data class PatientPaymentPlan(val patientId: String,
                              val firstName: String,
                              val paymentPlanId: String,
                              val planTitle: String,
                              val isUpgradable: Boolean,
                              val isPending: Boolean,
                              val price: Money,
                              val promotionName: String?,
                              val promotionExpiryDate: Date?,
                              val nextBillingDate: Date?,
                              val paymentCard: PaymentCard?) {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        /**
         * The lateinit fields here and for firstName, paymentPlanId, planTitle and price have no
         * default, so build() throws UninitializedPropertyAccessException if any was never set.
         */
        private lateinit var patientId: String
        private lateinit var firstName: String
        private lateinit var paymentPlanId: String
        private lateinit var planTitle: String
        /**
         * An unset flag stays false, so a plan built without these setters is neither upgradable
         * nor pending.
         */
        private var isUpgradable: Boolean = false
        private var isPending: Boolean = false
        private lateinit var price: Money
        private var promotionName: String? = null
        private var promotionExpiryDate: Date? = null
        private var nextBillingDate: Date? = null
        private var paymentCard: PaymentCard? = null

        /**
         * Each setter stores its value and returns this same Builder through apply, so calls
         * chain, and a later call for a field overwrites the earlier value.
         */
        fun setPatientId(patientId: String) = apply { this.patientId = patientId }
        fun setFirstName(firstName: String) = apply { this.firstName = firstName }
        fun setPaymentPlanId(paymentPlanId: String) = apply { this.paymentPlanId = paymentPlanId }
        fun setPlanTitle(planTitle: String) = apply { this.planTitle = planTitle }
        fun setUpgradable(isUpgradable: Boolean) = apply { this.isUpgradable = isUpgradable }
        fun setPending(isPending: Boolean) = apply { this.isPending = isPending }
        fun setPrice(price: Money) = apply { this.price = price }
        fun setPromotionName(promotionName: String?) = apply { this.promotionName = promotionName }
        fun setPromotionExpiryDate(promotionExpiryDate: Date?) = apply { this.promotionExpiryDate = promotionExpiryDate }
        fun setNextBillingDate(nextBillingDate: Date?) = apply { this.nextBillingDate = nextBillingDate }
        fun setPaymentCard(paymentCard: PaymentCard?) = apply { this.paymentCard = paymentCard }

        fun build() = PatientPaymentPlan(patientId, firstName, paymentPlanId, planTitle,
                isUpgradable, isPending, price, promotionName,
                promotionExpiryDate, nextBillingDate, paymentCard)

    }
}
