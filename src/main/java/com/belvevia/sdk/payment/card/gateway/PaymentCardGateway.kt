package com.belvevia.sdk.payment.card.gateway

import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.card.gateway.network.request.DeletePaymentCardGatewayRequestModel

/**
 * An interface necessary for the payment card management with a backend service
 */
public interface PaymentCardGateway {
    /**
     * Get the list of user's payment cards
     */
    public suspend fun getPaymentCards(): List<PaymentCard>

    /**
     * Deletes a user's payment card
     */
    public suspend fun deletePaymentCard(deletePaymentCardGatewayRequestModel: DeletePaymentCardGatewayRequestModel): DeletePaymentCardResult

    /**
     * Adds a payment card for the given token and returns it
     * @param paymentCardId the token of the payment card to add
     */
    public suspend fun getPaymentCard(paymentCardId: String): PaymentCard
}
