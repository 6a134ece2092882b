/*
 * Gson model for a referral's plan; partner_id may be missing and so null.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class PlanModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("partner_id") val partnerId: String?
)
