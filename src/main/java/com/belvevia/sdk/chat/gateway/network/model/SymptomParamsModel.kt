/*
 * Carries the boolean suggest flag read from the JSON payload.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class SymptomParamsModel(
    @SerializedName("suggest")
    val suggest: Boolean
)
