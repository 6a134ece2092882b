/*
 * Callback contract for fetching referrals: one success call delivers the whole list, and errors
 * arrive through the inherited authentication and network interfaces.
 */
package com.belvevia.sdk.appointment.referral.domain.output

import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetReferralsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * The list may be empty, since nothing here requires an element.
     */
    fun onGetReferralSuccess(referrals: List<Referral>)

}
