/*
 * Holds the nullable extra context nested inside a notification's JSON; Gson reads the
 * appointment_timeout_timestamp key into bookingPaymentDeadlineDateTime.
 */
package com.belvevia.sdk.notification.inapp.gateway.network.model

import com.google.gson.annotations.SerializedName

data class AdditionalContextModel(
    @SerializedName("end_message") private var endMessage: String?,
    @SerializedName("date") var date: String?,
    @SerializedName("appointment_timeout_timestamp") var bookingPaymentDeadlineDateTime: String?
)
