/*
 * Inputs for paying a subscription; unlike appointment payments, the card id cannot be null.
 */
package com.belvevia.sdk.payment.pay.gateway.request

internal data class PaySubscriptionGatewayRequest(
    val patientId: String,
    val paymentCardId: String
)
