/*
 * A Request covering all referrals of one appointment, so it needs only the appointment id.
 */
package com.belvevia.sdk.appointment.referral.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetReferralsRequest(

    val appointmentId: String

) : Request {

    companion object {
        /**
         * A deprecated Java-static alias that only forwards to the constructor.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetReferralsRequest(appointmentId)"))
        @JvmStatic
        fun create(appointmentId: String): GetReferralsRequest {
            return GetReferralsRequest(appointmentId)
        }
    }

}
