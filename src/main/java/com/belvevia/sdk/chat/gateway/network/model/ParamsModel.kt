/*
 * Wraps the nullable facility target used by location choices.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ParamsModel(
    @SerializedName("target")
    val target: FacilityType?
)
