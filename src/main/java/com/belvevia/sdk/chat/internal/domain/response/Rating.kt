/*
 * Pairs a numeric rating value with a free-text comment.
 */
package com.belvevia.sdk.chat.internal.domain.response

data class Rating(
    val value: Int,
    val comment: String
)
