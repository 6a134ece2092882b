package com.belvevia.sdk.auth.password.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Outputs for the reset password use case. Network failures arrive through the inherited
 * callbacks.
 */
public interface ResetPasswordOutput : OutputWithNetworkError {
    /**
     * Called when request is successfully completed
     */
    public fun onSuccess()

    /**
     * Called when the email is invalid
     */
    public fun onEmailInvalidError()
}
