/*
 * Pairs a diagnostic test's identifier with its type; the generated equality compares both fields.
 */
package com.belvevia.sdk.appointment.referral.domain.response

data class DiagnosticTest(
    val id: String,
    val diagnosticTestType: DiagnosticTestType
)
