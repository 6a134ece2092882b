/*
 * Describes a connectable source by its display text and links, and whether it is connected.
 */
package com.belvevia.sdk.patientmetrics.domain.response

data class ValidicRegistration(
    val type: String,
    val connected: Boolean,
    val logoUrl: String,
    val name: String,
    val tagline: String,
    val url: String
)
