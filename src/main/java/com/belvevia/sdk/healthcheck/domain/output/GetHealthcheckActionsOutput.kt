/*
 * Callback contract for health-check actions. The delivered list is nullable, so implementers must
 * handle null as well as an empty list.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.Action

interface GetHealthcheckActionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onHealthcheckActionsReceived(actions: List<Action>?)
}
