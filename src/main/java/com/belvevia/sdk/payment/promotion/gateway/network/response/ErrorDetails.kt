/*
 * Holds the error messages a reply lists under base, defaulting to an empty list, and compares,
 * hashes and prints by that list.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class ErrorDetails(
    @SerializedName("base")
    val errorMessages: List<String> = listOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorDetails) return false

        if (errorMessages != other.errorMessages) return false

        return true
    }

    override fun hashCode(): Int {
        // An empty list hashes to 1, not 0.
        return errorMessages.hashCode()
    }

    override fun toString(): String {
        return "Error(errorMessages=$errorMessages)"
    }
}
