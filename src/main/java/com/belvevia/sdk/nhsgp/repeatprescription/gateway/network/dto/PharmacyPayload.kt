/*
 * Pharmacy details read from JSON: a name and identifiers, plus optional opening hours, contacts,
 * coordinates and address.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class PharmacyPayload(
        @SerializedName("contained") val contained: List<ContainedWrapper>?,
        @SerializedName("identifier") val identifiers: List<BabylonIdModel>,
        @SerializedName("name") val name: String,
        @SerializedName("telecom") val telecoms: List<TelecomForDelivery>?,
        @SerializedName("position") val position: CoordinatesModel?,
        @SerializedName("address") val address: PharmacyAddressModel?
)
