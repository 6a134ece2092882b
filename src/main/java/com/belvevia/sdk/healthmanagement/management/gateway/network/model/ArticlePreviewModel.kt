/*
 * Turns an article summary read from JSON into the domain ArticlePreview, renaming preview_text to
 * description.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.google.gson.annotations.SerializedName

/**
 * Wire field "id" becomes articleId here and id in the domain preview.
 */
data class ArticlePreviewModel(
    @SerializedName("title") val title: String,
    @SerializedName("preview_text") val previewText: String,
    @SerializedName("preview_image") val previewImage: ImageModel?,
    @SerializedName("id") val articleId: String
) {

    /**
     * A null preview_image stays null instead of failing, because the image conversion runs only
     * through the safe call.
     */
    fun toArticlePreview(): ArticlePreview = ArticlePreview(
        id = articleId,
        title = title,
        description = previewText,
        image = previewImage?.toContentImage()
    )
}
