package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only identifier and name are non-null. Opening times, contacts, position and address may be
 * absent.
 */
internal data class PharmacyPayloadModel(
        @SerializedName("contained") val containedWrapper: List<ContainedWrapper>?,
        @SerializedName("identifier") val identifier: List<BabylonIdModel>,
        @SerializedName("name") val name: String,
        @SerializedName("telecom") val communication: List<TelecomModel>?,
        @SerializedName("position") val coordinates: CoordinatesModel?,
        @SerializedName("address") val address: PharmacyAddressModel?
)
