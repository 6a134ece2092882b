package com.belvevia.sdk.core.usecase

import io.reactivex.disposables.Disposable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * Interactor without a request. The declared keystore exceptions come from execute itself, so Java
 * callers must catch them.
 */
@Suppress("DocumentPublicApi")
interface NoArgInteractor<OUTPUT : Output> {

  /**
   * Executes the [NoArgInteractor] to perform a call
   *
   * @param output Output callback [OUTPUT] for event dispatching from the [NoArgInteractor]
   * @return Disposable that's used for call cancellation
   */
  @Throws(
    InvalidKeyException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    UnrecoverableKeyException::class,
  )
  fun execute(output: OUTPUT): Disposable
}
