/*
 * Holds the single url string that Gson reads from the video details JSON.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

internal data class VideoDetailsModel(@SerializedName("url") val url: String)
