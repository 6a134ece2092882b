/*
 * Text suggestion payload: the text and its token start/end pairs, read from tokens.
 */
package com.belvevia.sdk.chat.gateway.network.suggestion

import com.google.gson.annotations.SerializedName

internal data class TextSuggestionModel(
    @SerializedName("text") val text: String,
    @SerializedName("tokens") val token: List<TokenModel>
)
