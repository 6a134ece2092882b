/*
 * Holds a downgrade reason that Gson fills from the JSON fields "id" and "reason", and turns it
 * into the domain DowngradeReason.
 */
package com.belvevia.sdk.payment.subscription.gateway.network.response

import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason
import com.google.gson.annotations.SerializedName

/**
 * This is the model representation of a downgrade reason
 */
data class DowngradeReasonModel constructor(
    @SerializedName(value = "id") private val downgradeId: String,
    @SerializedName(value = "reason") private val downgradeReason: String
) {

    /**
     * The values are passed by position, id first and reason second, so reordering the domain
     * constructor's parameters would swap them without any error.
     */
    fun toDowngradeReason(): DowngradeReason {
        return DowngradeReason(
            downgradeId,
            downgradeReason
        )
    }

    override fun toString(): String {
        return "DowngradeReasonModel(id=$downgradeId, reason=$downgradeReason)"
    }
}
