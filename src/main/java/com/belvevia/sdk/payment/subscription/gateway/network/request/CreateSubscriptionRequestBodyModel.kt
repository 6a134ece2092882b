/*
 * Gson body for creating a subscription, where @field puts the snake_case names on the backing
 * fields.
 */
package com.belvevia.sdk.payment.subscription.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class CreateSubscriptionRequestBodyModel(
    @field:SerializedName("patient_id") val patientId: String,
    @field:SerializedName("plan_id") val paymentPlanId: String
)
