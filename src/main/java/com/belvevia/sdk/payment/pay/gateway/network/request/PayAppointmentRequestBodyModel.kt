/*
 * Gson request body for paying an appointment, where paymentCardId may be null alongside the
 * no_card flag.
 */
package com.belvevia.sdk.payment.pay.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class PayAppointmentRequestBodyModel(
    @SerializedName("credit_card_id")
    val paymentCardId: String?,
    @SerializedName("no_card")
    val isNoCard: Boolean,
    @SerializedName("patient_id")
    val patientId: String
)
