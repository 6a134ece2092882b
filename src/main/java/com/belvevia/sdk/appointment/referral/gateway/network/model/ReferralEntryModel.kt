/*
 * One patient condition, medication or allergy entry; text is read from the JSON key info.
 */
package com.belvevia.sdk.appointment.referral.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ReferralEntryModel(
    @SerializedName("id") val id: String,
    @SerializedName("info") val text: String
)
