/*
 * Delivers NetworkException failures to outputs that accept network errors via onNetworkError;
 * returns false for other outputs or throwables so later dispatchers can try.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.network.NetworkException
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

import javax.inject.Inject

class NetworkErrorsHandler @Inject constructor() : ErrorDispatcher {

  override fun dispatch(output: Output, throwable: Throwable): Boolean {
    if (output !is OutputWithNetworkError) {
      return false
    }
    if (throwable is NetworkException) {
      output.onNetworkError(throwable)
      return true
    }
    return false
  }
}
