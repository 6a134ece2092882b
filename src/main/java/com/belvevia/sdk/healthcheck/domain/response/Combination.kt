/*
 * Holds string-keyed boolean toggles beside string-keyed Metric values; nothing links the two
 * maps' keys.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class Combination(
    val toggles: Map<String, Boolean>,
    val metrics: Map<String, Metric>
)
