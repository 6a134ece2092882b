/*
 * Two params kinds that Gson maps from lowercase wire names.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class ParamsType {
    @SerializedName("text")
    TEXT,

    @SerializedName("location")
    LOCATION
}
