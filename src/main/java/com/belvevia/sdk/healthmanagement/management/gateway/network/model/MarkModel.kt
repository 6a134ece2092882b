/*
 * Turns a rich-text mark's type string from JSON into a RichText.Mark value.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.google.gson.annotations.SerializedName

data class MarkModel(
    @SerializedName("type") val type: String
) {

    fun toMark(): RichText.Mark {
        // Matching is exact and case-sensitive: "italics" gives ITALIC, and any other string, such
        // as "Bold" or "strike", becomes NONE.
        return when (type) {
            "bold" -> RichText.Mark.BOLD
            "underline" -> RichText.Mark.UNDERLINE
            "italics" -> RichText.Mark.ITALIC
            else -> RichText.Mark.NONE
        }
    }
}
