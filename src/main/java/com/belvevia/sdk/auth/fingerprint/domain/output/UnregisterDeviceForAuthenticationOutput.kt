/*
 * Adds an unregistration success callback to the inherited authentication and network error
 * callbacks for unregistering this device.
 */
package com.belvevia.sdk.auth.fingerprint.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface UnregisterDeviceForAuthenticationOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onUnregistrationSucceeded()
}
