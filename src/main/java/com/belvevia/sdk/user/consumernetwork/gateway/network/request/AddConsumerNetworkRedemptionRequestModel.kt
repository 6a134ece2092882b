/*
 * Gson body for a redemption that links a patient to a code and its redemption type.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.request

import com.google.gson.annotations.SerializedName

data class AddConsumerNetworkRedemptionRequestModel(
        @SerializedName("patient_id") val patientId: String,
        @SerializedName("code") val code: String,
        @SerializedName("redemption_type") val redemptionType: String
)
