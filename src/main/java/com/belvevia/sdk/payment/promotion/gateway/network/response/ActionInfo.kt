/*
 * Carries the list of strings the server sends under fields, and compares, hashes and prints by
 * that list alone.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class ActionInfo {

    @SerializedName("fields")
    val fields: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionInfo) return false

        if (fields != other.fields) return false

        return true
    }

    override fun hashCode(): Int {
        // Two instances whose lists are both null are equal, and both hash to 0.
        return fields?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionInfo(fields=$fields)"
    }
}
