package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Width and height are plain integers; no range is enforced here.
 */
data class ContentImage(
    val url: String,
    /**
     * The width of the image
     */
    val width: Int,
    /**
     * The height of the image
     */
    val height: Int
)
