/*
 * Gson body for a subscription payment: a patient id plus a non-null card id.
 */
package com.belvevia.sdk.payment.pay.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class PaySubscriptionRequestBodyModel(
    @SerializedName("patient_id")
    val patientId: String,
    @SerializedName("credit_card_id")
    val paymentCardId: String
)
