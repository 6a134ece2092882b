/*
 * Carries the identifier of the payment card to delete.
 */
package com.belvevia.sdk.payment.card.gateway.network.request

data class DeletePaymentCardGatewayRequestModel(val paymentCardId: String)
