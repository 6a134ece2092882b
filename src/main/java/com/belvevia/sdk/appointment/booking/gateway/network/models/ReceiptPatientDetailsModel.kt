/*
 * Patient block of a receipt. It has a required name, and the three address lines and the postcode
 * may each be null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptPatientDetailsModel(
    @SerializedName("name")
    val name: String,

    @SerializedName("address_first_line")
    val addressFirstLine: String?,

    @SerializedName("address_second_line")
    val addressSecondLine: String?,

    @SerializedName("address_third_line")
    val addressThirdLine: String?,

    @SerializedName("address_post_code")
    val addressPostcode: String?
)
