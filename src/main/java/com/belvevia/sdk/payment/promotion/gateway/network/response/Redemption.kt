/*
 * Describes one redemption as a code, the user's UserData under patient, and a redemption_type
 * string, all non-null and private. Equality compares all three.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class Redemption(
    @SerializedName("code")
    private val code: String,
    @SerializedName("patient")
    private val userData: UserData,
    @SerializedName("redemption_type")
    private val redemptionType: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Redemption) return false

        if (code != other.code) return false
        if (userData != other.userData) return false
        if (redemptionType != other.redemptionType) return false

        return true
    }

    override fun hashCode(): Int {
        // For part hashes c, u and r the result is 31 * (31 * c + u) + r, so swapping code and
        // type changes it.
        var result = code.hashCode()
        result = 31 * result + userData.hashCode()
        result = 31 * result + redemptionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RedemptionModel(code=$code, userData=$userData, redemptionType=$redemptionType)"
    }
}
