/*
 * Models a referral lookup as either Success carrying the referral or NotFound carrying nothing;
 * when-expressions must handle both.
 */
package com.belvevia.sdk.appointment.referral.domain.response

sealed class DiagnosticReferralResult {
    data class Success(val referral: DiagnosticReferral) : DiagnosticReferralResult()
    object NotFound : DiagnosticReferralResult()
}
