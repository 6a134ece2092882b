/*
 * Immutable name and url pair, compared by value on both.
 */
package com.belvevia.sdk.chat.domain.response

data class Condition(
    val name: String,
    val url: String
)
