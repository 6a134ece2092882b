/*
 * Pairs help text with an image URL, both non-null strings.
 */
package com.belvevia.sdk.chat.domain.response.message

data class HelpMessage(
    val helpText: String,
    val helpImageUrl: String
)
