/*
 * Maps an article read from JSON into the domain Article. The image becomes a ContentImage, and
 * the rich-text body is converted and wrapped in Content.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.google.gson.annotations.SerializedName

data class ArticleModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: ImageModel,
    @SerializedName("body") val body: RichTextNodeModel
) {

    /**
     * The body's converted root node is cast to a Document. Any other root type throws
     * ClassCastException, so the wire body must have a document root.
     */
    fun toArticle(): Article = Article(
        id = id,
        title = title,
        image = image.toContentImage(),
        body = Content(RichText(body.toRichTextNode() as RichText.Node.Document))
    )
}
