/*
 * Looks at each use case status. When the status is an ErrorState carrying an
 * AuthenticationException, it publishes that exception to the global ErrorRelay as an
 * AuthenticationError. Any other status passes without effect.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.usecase.errors.ErrorRelay
import com.belvevia.sdk.core.usecase.errors.GlobalError
import io.reactivex.functions.Consumer

internal object AuthenticationErrorForwarder : Consumer<UseCaseStatus> {
  override fun accept(state: UseCaseStatus) {
    if (state is ErrorState) {
      if (state.throwable is AuthenticationException) {
        ErrorRelay.accept(GlobalError.AuthenticationError(state.throwable as AuthenticationException))
      }
    }
  }
}
