/*
 * Lists the input kinds a message may request, letting Gson turn each wire string into one
 * constant.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * Lowercase wire values; "text_and_files" maps to TEXT_AND_FILES.
 */
internal enum class InputType {
    @SerializedName("text")
    TEXT,
    @SerializedName("date")
    DATE,
    @SerializedName("phone")
    PHONE,
    @SerializedName("symptom")
    SYMPTOM,
    @SerializedName("text_and_files")
    TEXT_AND_FILES,
    /**
     * Gson yields null, not an error, when the wire string matches none of these names.
     */
    @SerializedName("choices")
    CHOICES
}
