/*
 * Wraps a single required RichText value as a piece of content.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class Content(
    val richText: RichText
)
