/*
 * Routes an invalid-token failure to outputs that accept authentication errors, calling
 * onAuthenticationError and reporting it as handled.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError

import javax.inject.Inject

class AuthenticationTokenErrorsHandler @Inject constructor() : ErrorDispatcher {

  override fun dispatch(output: Output, throwable: Throwable): Boolean {
    if (output !is OutputWithAuthenticationError) {
      return false
    }
    if (throwable is AuthenticationException.TokenInvalid) {
      output.onAuthenticationError()
      return true
    }
    // Other authentication failures and any other throwable fall through, so a later dispatcher
    // can handle them.
    return false
  }
}
