/*
 * A value holder with only an appointment id, compared field by field.
 */
package com.belvevia.sdk.appointment.referral.domain.request

data class DownloadDiagnosticReferralRequest(

    val appointmentId: String

)
