/*
 * Wraps one pharmacy under the "payload" key, the shape that latest_pharmacy uses.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class PrescriptionPharmacy(
        @SerializedName("payload") val payload: PharmacyPayload
)
