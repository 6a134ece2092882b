/*
 * One condition from a triage result, bundling its description, probability, treatment details,
 * extra sections and optional calls to action.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

data class Condition(
    val name: String,
    val commonTreatmentDescription: String,
    val overview: String,
    val extras: List<ConditionExtra>,
    val probability: Probability,
    val positiveRelatedSymptoms: List<String>,
    val leafletUrl: String?,
    val treatmentTitle: String,
    val treatmentIcon: DecisionIcon,
    val id: String,
    val callsToAction: List<CallToAction>?,
    val isDistressing: Boolean
)
