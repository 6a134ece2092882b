package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.belvevia.sdk.payment.promotion.domain.response.Promotion
import com.google.gson.annotations.SerializedName
import java.util.Locale

internal data class PromotionModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("type_amount")
    val typeAmount: Int? = null,
    @SerializedName("expires_on")
    val expiresOn: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("is_credit_card_required")
    val isCreditCardRequired: Boolean,
    @SerializedName("credit_card_required_text")
    val creditCardRequiredText: String? = null,
    @SerializedName("percent_off")
    val discountPercentage: Int,
    @SerializedName("promotion_type")
    val type: String? = null
) {

    /**
     * The match ignores case using Locale.ROOT, so "Therapy" maps to THERAPY. A null or
     * unrecognised type gives UNKNOWN.
     */
    val promotionType: Promotion.Type
        get() = when (type?.lowercase(Locale.ROOT)) {
            "subscription" -> Promotion.Type.SUBSCRIPTION
            "consultation" -> Promotion.Type.CONSULTATION
            "therapy" -> Promotion.Type.THERAPY
            else -> Promotion.Type.UNKNOWN
        }

    /**
     * name, code, description and creditCardRequiredText must be non-null or this throws
     * NullPointerException. id, duration, typeAmount, expiresOn and logo are not carried into the
     * domain entity.
     */
    fun toDomainEntity(): Promotion {
        return Promotion(name!!, code!!, description!!, isCreditCardRequired,
            creditCardRequiredText!!, discountPercentage, promotionType)
    }
}
