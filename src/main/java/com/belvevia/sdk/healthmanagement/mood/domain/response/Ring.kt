/*
 * Describes one wheel ring by its width, start angle and segments.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class Ring(
    val width: Float,
    val startAngle: Float,
    val segments: List<Segment>
)
