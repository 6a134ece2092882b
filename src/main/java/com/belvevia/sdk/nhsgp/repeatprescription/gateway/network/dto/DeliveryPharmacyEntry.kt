package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Same payload type as PrescriptionPharmacy, but nested under "resource".
 */
internal data class DeliveryPharmacyEntry(
        @SerializedName("resource") val payload: PharmacyPayload
)
