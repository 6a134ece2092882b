/*
 * Gson model pairing a promo code with its redemption type string.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

data class PromoCodeRedemptionModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("redemption_type")
    val redemptionType: String
)
