package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.usecase.Output

import javax.inject.Inject

class OutputErrorDispatcherImpl @Inject constructor(
  authenticationTokenErrorsHandler: AuthenticationTokenErrorsHandler,
  networkErrorsHandler: NetworkErrorsHandler,
  defaultErrorHandler: DefaultErrorHandler
) : OutputErrorDispatcher {

  /**
   * Order matters: the default handler claims every error, so it must stay last or the specific
   * handlers would never run.
   */
  private val errorDispatchers: List<ErrorDispatcher> = listOf(
    authenticationTokenErrorsHandler,
    networkErrorsHandler,
    defaultErrorHandler
  )

  override fun dispatch(throwable: Throwable, output: Output) {
    dispatchUntilHandled(errorDispatchers, output, throwable)
  }

  /**
   * Allows to send error to the output using
   * the specified error handler or by the default
   * error handler chain
   *
   * @param throwable the error being dispatched
   * @param output the output where the error is being sent
   * @param errorDispatcher custom dispatcher to be used to handle the error
   */
  override fun dispatch(throwable: Throwable, output: Output, errorDispatcher: ErrorDispatcher) {
    if (!errorDispatcher.dispatch(output, throwable)) {
      dispatchUntilHandled(
        errorDispatchers,
        output,
        throwable
      )
    }
  }

  private fun dispatchUntilHandled(
    dispatchers: List<ErrorDispatcher>,
    output: Output,
    throwable: Throwable
  ) {
    // any stops at the first dispatcher returning true, so only that handler delivers the error.
    dispatchers.any {
      it.dispatch(output, throwable)
    }
  }
}
