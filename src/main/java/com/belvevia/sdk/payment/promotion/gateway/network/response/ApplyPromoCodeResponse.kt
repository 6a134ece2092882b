/*
 * Receives the reply to applying a promo code: an optional registration code and promotion, plus
 * lists of subscriptions and appointments. Being internal, it is visible only inside its module.
 * Equality covers all four fields, and hashing mixes them in a fixed order.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.RegistrationCodeModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import com.google.gson.annotations.SerializedName

internal class ApplyPromoCodeResponse {

    @SerializedName("registration_code")
    val registrationCode: RegistrationCodeModel? = null

    @SerializedName("promotion")
    val promotion: PromotionModel? = null

    /**
     * If the reply has no subscriptions key, this initializer keeps an empty list, so callers can
     * iterate without a null check.
     */
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionModel> = listOf()

    @SerializedName("appointments")
    val appointments: List<AppointmentModel> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyPromoCodeResponse) return false

        if (promotion != other.promotion) return false
        if (subscriptions != other.subscriptions) return false
        if (appointments != other.appointments) return false
        if (registrationCode != other.registrationCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The order is promotion, subscriptions, appointments, registrationCode. With both
        // nullable fields null and both lists empty (each hashing to 1), the steps are 1, then 31
        // * 1 + 1 = 32, then 31 * 32 + 0 = 992.
        var result = promotion?.hashCode() ?: 0
        result = 31 * result + subscriptions.hashCode()
        result = 31 * result + appointments.hashCode()
        result = 31 * result + (registrationCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApplyPromoCodeResponseModel(promotion=$promotion, subscriptions=$subscriptions, " +
            "appointments=$appointments, registrationCode=$registrationCode)"
    }
}
