/*
 * Pairs a patient id with a promo code, which Gson serializes as patient_id and code, as the
 * redemption value nested in ApplyPromoCodeRequest. Both values are non-null and private, so
 * outside code sees them only through equality and toString.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class ApplyPromoCodeRedemption(
    @SerializedName("patient_id")
    private val patientId: String,
    @SerializedName("code")
    private val promoCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyPromoCodeRedemption) return false

        if (patientId != other.patientId) return false
        if (promoCode != other.promoCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = patientId.hashCode()
        // If both strings hashed to 1, the result would be 31 * 1 + 1 = 32.
        result = 31 * result + promoCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplyPromoCodeRedemptionModel(patientId=$patientId, promoCode=$promoCode)"
    }
}
