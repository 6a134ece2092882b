/*
 * Wraps one ApplyPromoCodeRedemption under the JSON key redemption, forming the top-level object
 * of the apply request. Equality and hashing delegate to that nested object.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class ApplyPromoCodeRequest(
    @SerializedName("redemption")
    private val redemption: ApplyPromoCodeRedemption
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyPromoCodeRequest) return false

        if (redemption != other.redemption) return false

        return true
    }

    override fun hashCode(): Int {
        // No null check is needed because redemption is a non-null constructor value.
        return redemption.hashCode()
    }

    override fun toString(): String {
        return "ApplyPromoCodeModel(redemption=$redemption)"
    }
}
