/*
 * Payment block of a receipt, with a Double total, a currency code, an optional type, nested payer
 * details and a time string.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptPaymentDetailsModel(
    @SerializedName("total")
    val total: Double,

    @SerializedName("currency")
    val currencyIsoCode: String,

    @SerializedName("type")
    val type: String?,

    @SerializedName("payer")
    val payerDetailsModel: ReceiptPayerDetailsModel,

    @SerializedName("time")
    val time: String
)
