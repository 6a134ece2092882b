/*
 * Describes one archived video session read from JSON as three required strings: its id, url and
 * name.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class VideoSessionArchivesModel(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("name") val name: String
)
