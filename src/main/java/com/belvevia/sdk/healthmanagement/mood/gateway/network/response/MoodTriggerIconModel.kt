/*
 * Wraps the icon URL read from the JSON field png; getImageUrl exposes the private field.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class MoodTriggerIconModel(
    @SerializedName("png")
    private val imageUrl: String
) {

    fun getImageUrl(): String = imageUrl
}
