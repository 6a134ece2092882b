package com.belvevia.sdk.core.usecase

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * A [UseCase] accepts [Observable]s of [REQUEST] and responds with an [Observable] of [RESPONSE].
 */
interface UseCase<REQUEST : UseCaseRequest, RESPONSE : UseCaseStatus> :
  ObservableTransformer<REQUEST, RESPONSE> {

  /**
   * Returns an [Observable] of [RESPONSE] as a reaction to the [upstream] of [REQUEST]
   * [Observable].
   */
  override fun apply(upstream: Observable<REQUEST>): Observable<RESPONSE>
}
