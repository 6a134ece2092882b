/*
 * Callbacks receiving an apply-promo-code outcome: the applied promotion, a date-of-birth demand
 * or a rejection message, besides inherited authentication and network errors.
 */
package com.belvevia.sdk.payment.promotion.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.promotion.domain.response.Promotion

interface ApplyPromoCodeOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onPromoCodeApplied(promotion: Promotion)

    fun onDateOfBirthRequired()

    fun onInvalidPromoCode(message: String)
}
