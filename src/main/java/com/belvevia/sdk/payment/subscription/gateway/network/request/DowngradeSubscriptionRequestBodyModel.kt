/*
 * Gson body sent with the DELETE that cancels a subscription, holding the patient id and the
 * chosen reason strings.
 */
package com.belvevia.sdk.payment.subscription.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class DowngradeSubscriptionRequestBodyModel(
    @SerializedName("patient_id")
    val patientId: String,
    @SerializedName("downgrade_reasons")
    val downgradeReasons: Array<String>
) {
    // Arrays are compared by content, not by identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DowngradeSubscriptionRequestBodyModel

        if (patientId != other.patientId) return false
        // contentEquals is order-sensitive, so ["a","b"] and ["b","a"] make unequal bodies.
        if (!downgradeReasons.contentEquals(other.downgradeReasons)) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two values as equals, so equal bodies always share a hash code.
        return patientId.hashCode() * 31 + downgradeReasons.contentHashCode()
    }
}
