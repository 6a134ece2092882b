/*
 * Callback for a verification request, with a single success callback beside the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface VerifyIdentityOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onVerificationRequestSucceeded()

}
