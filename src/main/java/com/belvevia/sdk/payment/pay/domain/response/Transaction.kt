/*
 * Describes one payment: its id, Money price, card, date and type text, with a fluent Builder for
 * callers that set these one at a time.
 */
package com.belvevia.sdk.payment.pay.domain.response

import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import java.util.Date

data class Transaction(
    val id: String,
    val price: Money,
    val paymentCard: PaymentCard,
    val date: Date,
    val type: String
) {
    companion object {

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        private lateinit var id: String
        private lateinit var price: Money
        private lateinit var paymentCard: PaymentCard
        private lateinit var date: Date
        private lateinit var type: String

        /**
         * All five setters must run before this, since reading a lateinit field that was never set
         * throws UninitializedPropertyAccessException.
         */
        fun build() = Transaction(
            id = id,
            price = price,
            paymentCard = paymentCard,
            date = date,
            type = type,
        )

        /**
         * Each setter returns this same Builder through apply, so calls chain in any order.
         */
        fun setDate(date: Date) =
            apply { this.date = date }

        fun setId(id: String) =
            apply { this.id = id }

        fun setPaymentCard(paymentCard: PaymentCard) =
            apply { this.paymentCard = paymentCard }

        fun setPrice(price: Money) =
            apply { this.price = price }

        fun setType(type: String) =
            apply { this.type = type }
    }
}
