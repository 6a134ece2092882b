package com.belvevia.sdk.payment.pay.gateway.network.response

import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.google.gson.annotations.SerializedName

/**
 * Every field may be missing from the JSON.
 */
internal data class PaymentCardModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("card_type")
    val cardType: String? = null,
    @SerializedName("masked_number")
    val maskedNumber: String? = null
) {
    /**
     * Missing values become empty strings, so PaymentCard never receives null; card_type maps to
     * cardType.
     */
    fun toDomainEntity(): PaymentCard {
        return PaymentCard(
            id = id.orEmpty(),
            maskedNumber = maskedNumber.orEmpty(),
            cardType = cardType.orEmpty()
        )
    }
}
