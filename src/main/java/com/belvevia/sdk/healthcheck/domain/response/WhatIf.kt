package com.belvevia.sdk.healthcheck.domain.response

/**
 * Scenario with a title, its combinations and actions.
 *
 * @property title
 *  scenario title
 * @property combinations
 *  list of [Combination]s
 * @property actions
 *  map from a key to its [WhatIfAction]
 */
public data class WhatIf(
    val title: String,
    val combinations: List<Combination>,
    val actions: Map<String, WhatIfAction>
)
