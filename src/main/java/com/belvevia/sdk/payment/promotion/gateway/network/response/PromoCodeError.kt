/*
 * Models a promo-code error body with ErrorDetails under errors and an Action2 under action,
 * either of which may be absent. Equality needs both parts to be equal, and the hash puts errors
 * first, so swapped values give a different result.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class PromoCodeError {

    @SerializedName("errors")
    val errors: ErrorDetails? = null

    @SerializedName("action")
    val action: Action2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCodeError) return false

        if (errors != other.errors) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errors?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoCodeErrorModel(error=$errors, action=$action)"
    }
}
