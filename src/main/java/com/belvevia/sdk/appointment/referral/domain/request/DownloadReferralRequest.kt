/*
 * A Request naming a referral by two ids, appointment and referral; both must be given, since
 * neither has a default.
 */
package com.belvevia.sdk.appointment.referral.domain.request

import com.belvevia.sdk.core.usecase.Request

data class DownloadReferralRequest(

    val appointmentId: String,
    val referralId: String

) : Request {

    companion object {
        /**
         * Static for Java callers; it forwards unchanged to the constructor, which ReplaceWith
         * lets tooling substitute.
         */
        @Deprecated("Use primary constructor", ReplaceWith("DownloadReferralRequest(appointmentId, referralId)"))
        @JvmStatic
        fun create(appointmentId: String, referralId: String): DownloadReferralRequest {
            return DownloadReferralRequest(appointmentId, referralId)
        }
    }

}
