/*
 * Holds one note string that Gson writes as the JSON field note.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class MoodTriggersRequestModel(
    @SerializedName("note")
    private val note: String
)
