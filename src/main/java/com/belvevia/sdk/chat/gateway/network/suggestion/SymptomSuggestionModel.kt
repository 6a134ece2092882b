/*
 * Symptom suggestion payload: identifier, name, display text and description, plus the tokens list
 * stored in the field named token.
 */
package com.belvevia.sdk.chat.gateway.network.suggestion

import com.google.gson.annotations.SerializedName

internal data class SymptomSuggestionModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("text") val text: String,
    @SerializedName("tokens") val token: List<TokenModel>,
    @SerializedName("description") val description: String
)
