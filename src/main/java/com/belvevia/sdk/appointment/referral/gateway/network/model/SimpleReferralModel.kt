/*
 * Public Gson model holding only a referral id.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

data class SimpleReferralModel(
    @SerializedName("id") val id: String
)
