/*
 * Fetches the privacy settings, which need no request. The gateway work runs on the io scheduler,
 * and the result reaches a GetPrivacySettingsOutput on the main scheduler. Errors go to the
 * dispatcher with that output.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.output.GetPrivacySettingsOutput
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetPrivacySettingsInteractor @Inject constructor(
  private val privacyGateway: PrivacyGateway,
  private val schedulers: RxJava2Schedulers,
  private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

  override fun execute(output: Output): Disposable {
    // Only the output is cast, so a wrong output type is the one input that throws before
    // subscribing.
    val privacySettingsOutput = output as GetPrivacySettingsOutput

    return privacyGateway.getPrivacySettings()
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { privacySettingsOutput.onGetPrivacySettingsSuccess(it) },
        { outputErrorDispatcher.dispatch(it, privacySettingsOutput) })
  }
}
