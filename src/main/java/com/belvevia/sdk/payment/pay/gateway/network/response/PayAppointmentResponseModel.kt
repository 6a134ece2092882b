/*
 * Gson response for an appointment payment; the appointment arrives under "purchase", with
 * currency and price given beside it rather than inside it.
 */
package com.belvevia.sdk.payment.pay.gateway.network.response

import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentModel
import com.google.gson.annotations.SerializedName

internal data class PayAppointmentResponseModel(
    @SerializedName("purchase")
    val appointment: AppointmentModel,
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("price")
    val price: Double
)
