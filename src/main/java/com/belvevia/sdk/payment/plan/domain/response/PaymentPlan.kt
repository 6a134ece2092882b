package com.belvevia.sdk.payment.plan.domain.response

import com.belvevia.sdk.payment.pay.domain.response.Money

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * The details of a Payment Plan.
 *
 * @property id of the Payment Plan.
 * @property title title of the Payment Plan.
 * @property subtitle subtitle of Payment Plan if any.
 * @property price of the Payment Plan.
 * @property isPayAsYouGo true if it is a Pay-as-you-go plan.
 */
data class PaymentPlan(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val price: Money,
    val isPayAsYouGo: Boolean
) : Serializable {

    companion object {
        /**
         * JvmStatic lets Java callers write PaymentPlan.builder() instead of going through
         * Companion.
         */
        @JvmStatic fun builder(): Builder = Builder()
    }

    /**
     * Builder for [PaymentPlan] data class
     */
    class Builder {
        /**
         * id, title and price must be set before build(); reading an unset lateinit throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var id: String
        private lateinit var title: String
        private var subtitle: String? = null
        private lateinit var price: Money
        /**
         * Stays false when setPayAsYouGo is never called, and subtitle stays null.
         */
        private var isPayAsYouGo: Boolean = false

        /**
         * Each setter returns this builder through apply, so calls can be chained.
         */
        fun setId(id: String) = apply { this.id = id }
        fun setTitle(title: String) = apply { this.title = title }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
        fun setPrice(price: Money) = apply { this.price = price }
        fun setPayAsYouGo(isPayAsYouGo: Boolean) = apply { this.isPayAsYouGo = isPayAsYouGo }
        fun build(): PaymentPlan {
            return PaymentPlan(
                id = id,
                title = title,
                subtitle = subtitle,
                price = price,
                isPayAsYouGo = isPayAsYouGo
            )
        }
    }
}
