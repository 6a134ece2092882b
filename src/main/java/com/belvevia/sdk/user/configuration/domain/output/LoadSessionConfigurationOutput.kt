/*
 * Callback contract for loading a session configuration: success arrives through
 * onSessionConfigurationLoaded, while authentication and network failures use the inherited error
 * callbacks.
 */
package com.belvevia.sdk.user.configuration.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.user.configuration.domain.response.SessionConfiguration

interface LoadSessionConfigurationOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onSessionConfigurationLoaded(sessionConfiguration: SessionConfiguration)
}
