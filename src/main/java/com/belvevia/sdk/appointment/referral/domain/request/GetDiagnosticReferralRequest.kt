/*
 * A Request keyed only by appointment id, with no referral id.
 */
package com.belvevia.sdk.appointment.referral.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetDiagnosticReferralRequest(

    val appointmentId: String

) : Request
