/*
 * Unwraps guidance content from its fields object and turns the rich-text body into domain
 * Content.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.google.gson.annotations.SerializedName

internal data class GuidanceContentModel(
    @SerializedName("fields") private val fields: Fields
) {

    /**
     * The converted root must be a Document node, or the cast throws ClassCastException.
     */
    fun toContent(): Content = Content(
        richText = RichText(fields.body.toRichTextNode() as RichText.Node.Document)
    )
}
