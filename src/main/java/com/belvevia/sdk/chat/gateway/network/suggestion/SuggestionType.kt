/*
 * Maps the suggestion type strings text and symptom onto enum constants.
 */
package com.belvevia.sdk.chat.gateway.network.suggestion

import com.google.gson.annotations.SerializedName

internal enum class SuggestionType {

    @SerializedName("text")
    Text,
    @SerializedName("symptom")
    Symptom
}
