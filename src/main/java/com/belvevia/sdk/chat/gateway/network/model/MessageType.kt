/*
 * Lists the message kinds Gson reads from the JSON type string, with each constant bound to its
 * wire name by SerializedName.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class MessageType {
    @SerializedName("text")
    TEXT,

    @SerializedName("image")
    IMAGE,

    @SerializedName("location")
    LOCATION,

    @SerializedName("leaflet")
    LEAFLET,

    @SerializedName("diagnosis")
    DIAGNOSIS,

    @SerializedName("doctor_response")
    DOCTOR_RESPONSE,

    @SerializedName("notice")
    NOTICE
}
