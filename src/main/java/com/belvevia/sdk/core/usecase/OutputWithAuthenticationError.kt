package com.belvevia.sdk.core.usecase

interface OutputWithAuthenticationError : Output {

  /**
   * An invalid or expired session token is reported here instead of onUnknownError.
   */
  fun onAuthenticationError()
}
