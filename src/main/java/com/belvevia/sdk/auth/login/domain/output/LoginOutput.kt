package com.belvevia.sdk.auth.login.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * The callback for output results of login.
 */
interface LoginOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Called when login succeeded
     */
    fun onLoginSuccess(patientId: String)
}
