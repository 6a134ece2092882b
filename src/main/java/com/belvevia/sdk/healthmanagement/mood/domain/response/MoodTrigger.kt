/*
 * One mood trigger, identified by its key, with a label and an icon URL.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class MoodTrigger(
    val key: String,
    val label: String,
    val iconUrl: String
)
