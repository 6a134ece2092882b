/*
 * Delivers the loaded payment card list to a listener, which also inherits the authentication and
 * network error callbacks.
 */
package com.belvevia.sdk.payment.card.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.card.domain.response.PaymentCard

interface GetPaymentCardsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onPaymentCardsLoaded(cards: List<PaymentCard>)
}
