/*
 * A Request that picks one referral by appointment id plus referral id; equality and copy come
 * from the data class.
 */
package com.belvevia.sdk.appointment.referral.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetReferralRequest(

    val appointmentId: String,
    val referralId: String

) : Request {

    companion object {
        /**
         * Static for Java; it just calls the constructor, which tooling can inline.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetReferralRequest(appointmentId, referralId)"))
        @JvmStatic
        fun create(appointmentId: String, referralId: String): GetReferralRequest {
            return GetReferralRequest(appointmentId, referralId)
        }
    }

}
