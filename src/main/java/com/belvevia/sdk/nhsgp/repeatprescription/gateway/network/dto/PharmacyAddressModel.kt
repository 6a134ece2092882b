/*
 * Postal address of a pharmacy: any number of street lines, then city, with "postalCode" filling
 * postCode.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class PharmacyAddressModel(
        @SerializedName("line") val lines: List<String>,
        @SerializedName("city") val city: String,
        @SerializedName("postalCode") val postCode: String
)
