/*
 * One token given as start and end integers read from JSON.
 */
package com.belvevia.sdk.chat.gateway.network.suggestion

import com.google.gson.annotations.SerializedName

internal data class TokenModel(
    @SerializedName("start") val start: Int,
    @SerializedName("end") val end: Int
)
