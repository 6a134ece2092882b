/*
 * Signals pre-registration success with no payload, while authentication and network failures
 * arrive through the inherited callbacks.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface PreRegisterWithNhsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPreRegistrationSuccessful()
}
