package com.belvevia.sdk.auth.password.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * The interface defines the outputs for the use case to create a password
 */
public interface CreatePasswordOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Called when the password has been created successfully
     */
    public fun onPasswordCreationSuccess()

    /**
     * Called when the password does not meet the requirements
     * @param message message error
     */
    public fun onInvalidPasswordError(message: String)
}
