/*
 * Top-level response whose "entry" array is read into DeliveryPharmacyEntry items.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class DeliveryPharmacyResponse(
        @SerializedName("entry") val entries: List<DeliveryPharmacyEntry>
)
