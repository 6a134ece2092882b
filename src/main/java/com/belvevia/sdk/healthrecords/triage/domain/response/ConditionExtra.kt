/*
 * A titled list of text items, held in a Condition's extras.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

data class ConditionExtra(
    val title: String,
    val items: List<String>
)
