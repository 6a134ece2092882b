/*
 * Catch-all dispatcher: logs any throwable as a warning, then hands it to the output's
 * onUnknownError.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.usecase.Output

import javax.inject.Inject

class DefaultErrorHandler @Inject constructor(val babyLog: BabyLog) : ErrorDispatcher {

  override fun dispatch(output: Output, throwable: Throwable): Boolean {
    babyLog.w(throwable, "Unknown error occurred.")
    output.onUnknownError(throwable)

    // Always true, so nothing after it in a chain runs.
    return true
  }
}
