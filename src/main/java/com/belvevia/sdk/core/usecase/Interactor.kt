package com.belvevia.sdk.core.usecase

import io.reactivex.disposables.Disposable
import org.json.JSONException

/**
 * Callback-style entry point: results go to output, and disposing the returned handle cancels the
 * call.
 */
@Suppress("DocumentPublicApi")
interface Interactor<REQUEST : Request, OUTPUT : Output> {

  /**
   * Executes the [Interactor] to perform a call
   *
   * @param request REQUEST object to handle interactions
   * @param output Output callback [OUTPUT] for event dispatching from the [Interactor]
   * @return Disposable that's used for call cancellation
   */
  @Throws(JSONException::class)
  fun execute(request: REQUEST, output: OUTPUT): Disposable
}
