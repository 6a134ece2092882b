package com.belvevia.sdk.healthcheck.domain.response

/**
 * Data class that holds bits of information about user's organs health
 *
 * @property incompleteAssessment
 *  flag indicating incomplete assessment
 * @property summary
 *  summary information about different categories
 */
public data class OrgansHealth(
    val incompleteAssessment: Boolean,
    val summary: Map<HealthCategoryStatus, Int>
)
