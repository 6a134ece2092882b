/*
 * Callback contract for referral downloads, which signals when a download starts and inherits
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.referral.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DownloadReferralOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onDownloadStarted()

}
