/*
 * Callbacks for deleting a card, with a distinct outcome for a card still used by a subscription.
 */
package com.belvevia.sdk.payment.card.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DeletePaymentCardOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onPaymentCardDeleted()

    fun onPaymentCardIsUsedForSubscription()
}
