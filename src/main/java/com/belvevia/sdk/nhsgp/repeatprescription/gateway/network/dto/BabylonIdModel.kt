/*
 * Gson model that pairs an identifier system with its value.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class BabylonIdModel(
    @SerializedName("system") val system: String,
    @SerializedName("value") val id: String
)
