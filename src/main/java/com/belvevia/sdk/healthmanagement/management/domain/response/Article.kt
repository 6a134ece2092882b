/*
 * Full article with identifier, title, image and body content; unlike ArticlePreview, its image
 * cannot be null.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class Article(
    val id: String,
    val title: String,
    val image: ContentImage,
    val body: Content
)
