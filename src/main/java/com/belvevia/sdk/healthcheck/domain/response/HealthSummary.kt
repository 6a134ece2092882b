/*
 * Float scores keyed by HealthCategoryStatus, plus disease risks, organ health and actions.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthSummary(
    val score: Map<HealthCategoryStatus, Float>,
    val diseaseRisks: DiseaseRisks,
    val organsHealth: OrgansHealth,
    val actions: ActionSummary
)
