/*
 * Holds a single nonce string for a request that adds a payment card.
 */
package com.belvevia.sdk.payment.card.domain.request

data class AddPaymentCardNonceRequest(
        val nonce: String
)
