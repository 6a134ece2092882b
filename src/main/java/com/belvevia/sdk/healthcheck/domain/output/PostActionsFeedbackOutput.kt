/*
 * Signals, with no payload, that actions feedback was saved, and also carries both shared error
 * output types.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface PostActionsFeedbackOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onActionsFeedbackSaved()
}
