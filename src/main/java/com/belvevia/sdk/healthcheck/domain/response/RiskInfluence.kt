package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class that holds information about an influence on a [Risk]
 *
 * @property name
 *  name of the influence
 * @property type
 *  [RiskInfluenceType] type
 */
public data class RiskInfluence(
    val name: String,
    val type: RiskInfluenceType
)
