/*
 * Callback contract for fetching one referral: a success call carries a single Referral, and
 * errors come through the two inherited interfaces.
 */
package com.belvevia.sdk.appointment.referral.domain.output

import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetReferralOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Receives exactly one Referral, not a list as in GetReferralsOutput.
     */
    fun onGetReferralSuccess(referral: Referral)

}
