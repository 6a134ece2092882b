/*
 * Holds one referral's identifier together with its pathology and diagnostic test lists as
 * immutable value data.
 */
package com.belvevia.sdk.appointment.referral.domain.response

data class DiagnosticReferral(
    val id: String,
    val pathologyTests: List<PathologyTest>,
    val diagnosticTests: List<DiagnosticTest>
)
