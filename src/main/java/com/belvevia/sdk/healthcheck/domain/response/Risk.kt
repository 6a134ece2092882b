package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class containing [Risk] information
 *
 * @property description
 *  risk description
 * @property range
 *  risk range
 * @property value
 *  risk value
 */
public data class Risk(
    val description: String,
    val range: String,
    val value: String
)
