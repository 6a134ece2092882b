/*
 * Three text fields (title, subtitle and image URL) used by both available and unavailable
 * programmes.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

data class ProgrammeContent(
    val title: String,
    val subtitle: String,
    val imageUrl: String
)
