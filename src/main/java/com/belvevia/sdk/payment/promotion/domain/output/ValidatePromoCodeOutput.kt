/*
 * Callbacks for a promo-code validation outcome: code info, a possibly null rejection message, a
 * date-of-birth demand, or inherited network errors.
 */
package com.belvevia.sdk.payment.promotion.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.promotion.domain.response.PromoCodeInfo

interface ValidatePromoCodeOutput : OutputWithNetworkError {

    fun onSuccess(promoCodeInfo: PromoCodeInfo)

    fun onInvalidPromoCodeError(message: String?)

    fun onDateOfBirthRequiredError()
}
