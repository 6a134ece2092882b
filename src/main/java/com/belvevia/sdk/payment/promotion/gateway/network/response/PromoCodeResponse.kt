package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.belvevia.sdk.payment.promotion.domain.response.PromoCodeInfo
import com.google.gson.annotations.SerializedName

@Suppress("UseDataClass")
class PromoCodeResponse {

    @SerializedName("registration_code")
    private val registrationCode: RegistrationCode? = null

    @SerializedName("promotion")
    private val promotion: PromotionModel? = null

    /**
     * The promotion wins whenever one is present, and the registration-code branch runs only when
     * promotion is null. With neither, name and description are empty strings and logoUrl is null.
     */
    fun toPromoCodeInfo(): PromoCodeInfo {
        // A registration code without a promotion is described by its consumer network
        if (registrationCode != null && promotion == null) {
            // The logo prefers the partner welcome logo and falls back to the code's own logo.
            // consumerNetworkUuid is filled only in this branch.
            return PromoCodeInfo(
                description = registrationCode.description.orEmpty(),
                logoUrl = registrationCode.consumerNetwork?.partner?.welcomeLogoUrl
                    ?: registrationCode.logo,
                consumerNetworkUuid = registrationCode.consumerNetwork?.uuid,
                name = registrationCode.consumerNetwork?.name.orEmpty()
            )
        }
        return PromoCodeInfo(
            description = promotion?.description.orEmpty(),
            logoUrl = promotion?.logo,
            name = promotion?.name.orEmpty()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCodeResponse) return false

        if (registrationCode != other.registrationCode) return false
        if (promotion != other.promotion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = registrationCode?.hashCode() ?: 0
        result = 31 * result + (promotion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoCodeResponseModel(registrationCode=$registrationCode, promotion=$promotion)"
    }
}
