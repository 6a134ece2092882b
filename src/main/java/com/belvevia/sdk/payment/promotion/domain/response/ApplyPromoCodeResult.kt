/*
 * Represents applying a promo code as success with a promotion, a rejection message, or a
 * date-of-birth demand.
 */
package com.belvevia.sdk.payment.promotion.domain.response

sealed class ApplyPromoCodeResult {

  data class Success(val promotion: Promotion) : ApplyPromoCodeResult()

  data class PromoCodeNotValid(val message: String) : ApplyPromoCodeResult()

  object DateOfBirthRequired : ApplyPromoCodeResult()

}
