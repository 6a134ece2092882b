/*
 * Gson wrapper whose content list holds the pharmacies in a response.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class NhsPharmaciesResponseModel(
    @SerializedName("content") val content: List<PrescriptionPharmacy>
)
