/*
 * Holds the optional action part of a promo-code error reply by wrapping an ActionInfo read from
 * additional_information_required. Equality, hashing and printing all follow that one field.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class Action2 {

    @SerializedName("additional_information_required")
    val actionInfo: ActionInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action2) return false

        if (actionInfo != other.actionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing block hashes to 0.
        return actionInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Action(actionInfo=$actionInfo)"
    }
}
