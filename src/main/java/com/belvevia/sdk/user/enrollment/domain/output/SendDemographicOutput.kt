/*
 * Callback for sending demographic details: one success callback, with failures reported through
 * the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SendDemographicOutput: OutputWithAuthenticationError, OutputWithNetworkError {

    fun onSendDemographicSuccess()

}
