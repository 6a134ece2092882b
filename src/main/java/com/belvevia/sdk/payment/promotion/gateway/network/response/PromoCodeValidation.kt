/*
 * Wraps a Redemption under the key redemption as a top-level request object, with equality,
 * hashing and printing delegated to that one nested value.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class PromoCodeValidation(
    @SerializedName("redemption")
    private val redemption: Redemption
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCodeValidation) return false

        if (redemption != other.redemption) return false

        return true
    }

    override fun hashCode(): Int {
        return redemption.hashCode()
    }

    override fun toString(): String {
        return "PromoCodeValidationModel(redemption=$redemption)"
    }
}
