/*
 * Carries the patient and the promo code to apply for them.
 */
package com.belvevia.sdk.payment.promotion.gateway.request

data class ApplyPromoCodeGatewayRequest(
  val patientId: String,
  val promoCode: String
)
