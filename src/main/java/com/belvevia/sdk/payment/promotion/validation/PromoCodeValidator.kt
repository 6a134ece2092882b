/*
 * Validates a promo code in two stages: first the request's own validate() check, then a gateway
 * lookup. Each outcome becomes a ValidatePromoCodeResult case. A request that fails validation
 * returns RequestInvalid without touching the gateway. The two handled gateway exceptions map to
 * PromoCodeInvalid or DateOfBirthRequired, and any other exception propagates to the caller.
 */
package com.belvevia.sdk.payment.promotion.validation

import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeDateOfBirthRequiredException
import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeInvalidException
import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.response.ValidatePromoCodeResult
import com.belvevia.sdk.payment.promotion.gateway.PromoCodeGateway
import com.belvevia.sdk.payment.promotion.gateway.request.GetPromoCodeInfoGatewayRequest

import javax.inject.Inject

internal class PromoCodeValidator @Inject constructor(private val promoCodeGateway: PromoCodeGateway) {
   suspend fun validatePromoCode(validateRequest: ValidatePromoCodeRequest): ValidatePromoCodeResult {
      val validationResult = validateRequest.validate()
      if (!validationResult.isValid) {
         return ValidatePromoCodeResult.RequestInvalid(validationResult)
      }
      // The inner return leaves the function directly, but exceptions thrown by getPromoCodeInfo
      // are still caught by the handlers below.
      return try {
         return with(validateRequest) {
            ValidatePromoCodeResult.Valid(
               promoCodeGateway.getPromoCodeInfo(
                  GetPromoCodeInfoGatewayRequest(
                     firstName,
                     lastName,
                     email,
                     regionCode,
                     languageId,
                     promoCode,
                     dateOfBirth
                  )
               )
            )
         }
      } catch (error: PromoCodeInvalidException) {
         // PromoCodeInvalid carries the exception message, or an empty string when the message is
         // null.
         ValidatePromoCodeResult.PromoCodeInvalid(error.message ?: "")
      } catch (error: PromoCodeDateOfBirthRequiredException) {
         ValidatePromoCodeResult.DateOfBirthRequired
      }
   }
}
