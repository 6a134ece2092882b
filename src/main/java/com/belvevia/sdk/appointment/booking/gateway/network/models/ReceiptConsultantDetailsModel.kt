/*
 * Consultant block of a receipt. Only licenseNumber is nullable; name and specialism are declared
 * non-null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptConsultantDetailsModel(
    @SerializedName("name")
    val name: String,

    @SerializedName("license_number")
    val licenseNumber: String?,

    @SerializedName("specialism")
    val specialism: String
)
