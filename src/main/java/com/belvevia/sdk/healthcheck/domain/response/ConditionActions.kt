/*
 * Holds a current value and a goal in one unit, with ranges and Action items.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class ConditionActions(
    val description: String,
    val value: Float,
    val goal: Float,
    val unit: String,
    val ranges: List<Range>,
    val items: List<Action>
)
