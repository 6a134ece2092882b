/*
 * Holds the latest reorder request; "requested_at" is kept as an unparsed string.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class ReorderModel(
        @SerializedName("requested_at") val requestedAt: String
)
