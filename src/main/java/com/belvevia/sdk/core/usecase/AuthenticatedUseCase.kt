package com.belvevia.sdk.core.usecase

import io.reactivex.Observable

/**
 * A [UseCase] that reacts to and broadcasts changes in the authentication state of the session.
 */
abstract class AuthenticatedUseCase<REQUEST : UseCaseRequest, RESPONSE : UseCaseStatus> :
  UseCase<REQUEST, RESPONSE> {

  /**
   * Returns an [Observable] of [RESPONSE] as a reaction to the [upstream] of [REQUEST]
   * [Observable]. [RESPONSE]s are broadcasted to authentication state listeners.
   */
  abstract fun applyUseCase(upstream: Observable<REQUEST>): Observable<RESPONSE>

  /**
   * Every status passes through the forwarder, so subclasses never report authentication errors
   * themselves; the stream is unchanged.
   */
  override fun apply(upstream: Observable<REQUEST>): Observable<RESPONSE> =
    applyUseCase(upstream).doOnNext(AuthenticationErrorForwarder)
}
