/*
 * Callbacks for loading the default card: one receives the card, another reports that none exists,
 * and the authentication and network error callbacks are inherited.
 */
package com.belvevia.sdk.payment.card.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.card.domain.response.PaymentCard

interface GetDefaultPaymentCardOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onDefaultPaymentCardLoaded(card: PaymentCard)

    fun onNoDefaultPaymentCardFound()
}
