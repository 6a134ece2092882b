/*
 * Immutable pairing of an integer level with a text label; level has no enforced range.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

data class Probability(
        val level: Int,
        val label: String
)
