/*
 * Immutable holder for a single count of improve actions, with no derived values.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class ActionSummary(
    val numberOfImproveActions: Int
)
