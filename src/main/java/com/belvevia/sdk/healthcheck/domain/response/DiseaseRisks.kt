/*
 * Disease-risk counts, including incomplete ones, plus a count per RangeStatus; absent statuses
 * return null.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class DiseaseRisks(
    val incompleteAssessment: Boolean,
    val numberOfDiseaseRisks: Int,
    val incompleteDiseases: Int,
    val summary: Map<RangeStatus, Int>
)
