/*
 * Immutable record of one action: texts, its ActionType, a suggested asset string and an optional
 * key.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class Action(
    val summary: String,
    val description: String,
    val type: ActionType,
    val suggestedAsset: String,
    val key: String?
)
