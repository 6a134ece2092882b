package com.belvevia.sdk.payment.subscription.gateway.network.response

import com.belvevia.sdk.payment.pay.gateway.network.response.PaymentCardModel
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.google.gson.annotations.SerializedName

internal data class SubscriptionModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("currency") val currencyCode: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("plan") val plan: PlanModel? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("patient_id") val patientId: String? = null,
    @SerializedName("next_billing_date") val nextBillingDate: String? = null,
    @SerializedName("credit_card") val paymentCard: PaymentCardModel? = null
) {
    /**
     * A missing id, patient id, state or billing date becomes "", a missing price becomes 0.0, and
     * the card stays null. For example, {"id":"s1"} gives Subscription("s1","","",0.0,"",null).
     * Currency, plan, title and subtitle are dropped.
     */
    fun toDomainEntity() = Subscription(
        id ?: "",
        patientId ?: "",
        state ?: "",
        price ?: 0.0,
        nextBillingDate ?: "",
        paymentCard?.toDomainEntity()
    )
}
