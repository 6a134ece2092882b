/*
 * Holds an issue text with optional comments, which may be null.
 */
package com.belvevia.sdk.chat.internal.domain.response

internal data class Issue(
    val issue: String,
    val comments: String?
)
