/*
 * Callback contract for fetching actions feedback, delivering an ActionsFeedback, and also typed
 * as an authentication-error and network-error output.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback

interface GetActionsFeedbackOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onActionsFeedbackFetched(actionsFeedback: ActionsFeedback)
}
