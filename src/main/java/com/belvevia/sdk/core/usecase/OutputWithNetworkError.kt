/*
 * Extends Output with a separate callback for network failures.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.sdk.core.network.NetworkException

interface OutputWithNetworkError : Output {

  fun onNetworkError(networkException: NetworkException)
}
