/*
 * Enumerates the two sender kinds, each mapped from its JSON string.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class SenderType {
    @SerializedName("babylon")
    BABYLON,

    @SerializedName("user")
    USER
}
