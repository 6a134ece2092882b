/*
 * Shorter article form that serves as a PlanDataItem; its image may be null.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class ArticlePreview(
    override val id: String,
    val title: String,
    val description: String,
    val image: ContentImage?
) : PlanDataItem
