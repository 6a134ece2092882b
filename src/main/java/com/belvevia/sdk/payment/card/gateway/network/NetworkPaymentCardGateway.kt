package com.belvevia.sdk.payment.card.gateway.network

import com.belvevia.sdk.payment.card.domain.exception.CardIsUsedForSubscriptionException
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult.PaymentCardDeleted
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult.PaymentCardIsUsedForSubscriptionError
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.card.gateway.PaymentCardGateway
import com.belvevia.sdk.payment.card.gateway.network.mapper.AddCardResponseErrorMapper
import com.belvevia.sdk.payment.card.gateway.network.mapper.DeleteCardResponseErrorMapper
import com.belvevia.sdk.payment.card.gateway.network.request.AddPaymentCardRequestBodyModel
import com.belvevia.sdk.payment.card.gateway.network.request.DeletePaymentCardGatewayRequestModel
import com.belvevia.sdk.payment.card.gateway.network.request.PaymentCardRequestBodyModel
import retrofit2.HttpException
import javax.inject.Inject

internal class NetworkPaymentCardGateway @Inject constructor(
    private val paymentCardsService: PaymentCardsService,
    private val addCardResponseErrorMapper: AddCardResponseErrorMapper,
    private val deleteCardResponseErrorMapper: DeleteCardResponseErrorMapper
) : PaymentCardGateway {

    /**
     * With no try here, an HttpException from listing reaches the caller unmapped.
     */
    override suspend fun getPaymentCards(): List<PaymentCard> =
        paymentCardsService.listPaymentCards().map { it.toDomainEntity() }

    override suspend fun getPaymentCard(paymentCardId: String): PaymentCard {
        try {
            // Despite its name, this posts to the create route and returns the card the server
            // creates from the nonce.
            return paymentCardsService.createPaymentCard(
                paymentCardRequestBodyModel = AddPaymentCardRequestBodyModel(
                    paymentCardRequestBody = PaymentCardRequestBodyModel(
                        nonce = paymentCardId
                    )
                )
            ).toDomainEntity()
        } catch (httpException: HttpException) {
            // The mapper returns an exception rather than throwing it, so the throw here is what
            // surfaces it.
            throw addCardResponseErrorMapper.map(httpException)
        }
    }

    override suspend fun deletePaymentCard(
        deletePaymentCardGatewayRequestModel: DeletePaymentCardGatewayRequestModel
    ): DeletePaymentCardResult {
        return try {
            val response = paymentCardsService.deletePaymentCard(
                deletePaymentCardGatewayRequestModel.paymentCardId
            )
            if (response.isSuccessful) {
                PaymentCardDeleted
            } else {
                // A Response return type does not throw on an error status, so this throw sends
                // failures into the same catch as other HttpExceptions.
                throw HttpException(response)
            }
        } catch (httpException: HttpException) {
            // Only the subscription-in-use case becomes a result value; every other mapped
            // exception is rethrown.
            when (val exception = deleteCardResponseErrorMapper.map(httpException)) {
                is CardIsUsedForSubscriptionException -> PaymentCardIsUsedForSubscriptionError

                else -> throw exception
            }
        }
    }
}
