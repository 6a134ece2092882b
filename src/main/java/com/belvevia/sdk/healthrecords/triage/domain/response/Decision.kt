/*
 * Immutable value pairing a decision's text with its call to action and icon.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

data class Decision(
        val text: String,
        val callToAction: CallToAction,
        val icon: DecisionIcon
)
