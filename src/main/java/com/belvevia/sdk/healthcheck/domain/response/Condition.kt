/*
 * Only the description is required; every other field defaults to null, so absent parts stay null.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class Condition(
    val description: String,
    val overview: String? = null,
    val risk: Risk? = null,
    val riskInfluence: List<RiskInfluence>? = null,
    val actions: ConditionActions? = null
)
