/*
 * Receipt provider fields read from JSON. Every field is nullable with a null default except
 * phoneCountryCode, a non-null String with no default.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptProviderDetailsModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("phone_country_code") val phoneCountryCode: String,
    @SerializedName("phone_number") val phoneNumber: String? = null
)
