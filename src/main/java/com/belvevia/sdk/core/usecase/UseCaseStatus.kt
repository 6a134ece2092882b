package com.belvevia.sdk.core.usecase

import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.network.NetworkException

/**
 * Responses from [UseCase]s.
 */
interface UseCaseStatus {

  /**
   * Returns true if the status is [ErrorState] with a [Throwable] of
   * [AuthenticationException]. Returns false otherwise.
   */
  fun isAuthenticationError() =
    this is ErrorState && this.throwable is AuthenticationException

  /**
   * Returns true if the status is [ErrorState] with a [Throwable] of [NetworkException]. Returns
   * false otherwise.
   */
  fun isNetworkError() =
    this is ErrorState && this.throwable is NetworkException
}
