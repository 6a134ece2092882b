package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Same payload type as PrescriptionPharmacyModel, but nested under "resource".
 */
internal data class DeliveryPharmacyModel(
        @SerializedName("resource") val deliveryPharmacy: PharmacyPayloadModel
)
