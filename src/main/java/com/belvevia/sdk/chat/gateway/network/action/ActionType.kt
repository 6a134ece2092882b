/*
 * Maps the JSON type strings of an action onto enum constants.
 */
package com.belvevia.sdk.chat.gateway.network.action

import com.google.gson.annotations.SerializedName

internal enum class ActionType {

    @SerializedName("phone")
    PHONE,
    @SerializedName("email")
    EMAIL,
    @SerializedName("appview")
    APP_VIEW
}
