/*
 * Callback contract for loading one condition's details. Success hands back a Condition, and the
 * interface also extends both shared error output types.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthcheck.domain.response.Condition

interface GetConditionDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onConditionDetailsReceived(condition: Condition)
}
