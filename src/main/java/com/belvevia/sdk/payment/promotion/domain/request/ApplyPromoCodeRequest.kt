/*
 * Value holding the patient id and promo code to apply; a deprecated factory, static for Java,
 * just forwards to the constructor.
 */
package com.belvevia.sdk.payment.promotion.domain.request

data class ApplyPromoCodeRequest(
    val patientId: String,
    val promoCode: String
) {
    companion object {
        @Deprecated("Use primary constructor", ReplaceWith("ApplyPromoCodeRequest(patientId, promoCode)"))
        @JvmStatic
        fun create(patientId: String, promoCode: String): ApplyPromoCodeRequest {
            return ApplyPromoCodeRequest(patientId, promoCode)
        }
    }
}
