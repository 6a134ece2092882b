/*
 * Carries the id of the card to delete, built either directly or through a fluent Builder that
 * Java callers reach as a static method.
 */
package com.belvevia.sdk.payment.card.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class DeletePaymentCardRequest constructor(
        val paymentCardId: String
) : Request {

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {

        /**
         * Calling build before setPaymentCardId throws Kotlin's uninitialized-property error.
         */
        private lateinit var paymentCardId: String

        fun build(): DeletePaymentCardRequest {
            return DeletePaymentCardRequest(paymentCardId)
        }

        fun setPaymentCardId(paymentCardId: String): Builder {
            this.paymentCardId = paymentCardId
            return this
        }
    }
}
