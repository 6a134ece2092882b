/*
 * Models the four outcomes of validating a promo code: valid with its info, date of birth
 * required, a rejected request carrying its validation result, or an invalid code with a message.
 */
package com.belvevia.sdk.payment.promotion.domain.response

import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest

sealed class ValidatePromoCodeResult {

    data class Valid(val promoCodeInfo: PromoCodeInfo) : ValidatePromoCodeResult()

    object DateOfBirthRequired : ValidatePromoCodeResult()

    data class RequestInvalid(
            val result: ValidatePromoCodeRequest.ValidationResult
    ) : ValidatePromoCodeResult()

    data class PromoCodeInvalid(val message: String) : ValidatePromoCodeResult()
}
