/*
 * Gson reorder body; it asks for one repeat unless repeatsCount is given, and pharmacyId may be
 * null.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class ReorderRepeatPrescriptionRequestModel constructor(
    @SerializedName("repeats_requested")
    val repeatsCount: Int = 1,
    @SerializedName("pharmacy_id")
    val pharmacyId: String? = null
)
