/*
 * Domain model of one mood, with an identifier, a display label and a description.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class Mood(
    val id: String,
    val label: String,
    val description: String
)
