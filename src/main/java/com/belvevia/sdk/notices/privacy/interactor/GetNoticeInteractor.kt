/*
 * Fetches one privacy notice version by its id through the gateway, running the call on the io
 * scheduler and reporting back on the main scheduler. A success goes to onGetPrivacyNoticeSuccess,
 * while any failure goes to the error dispatcher together with the same output.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticeOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticeRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetNoticeInteractor @Inject constructor(
  private val privacyGateway: PrivacyGateway,
  private val schedulers: RxJava2Schedulers,
  private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

  override fun execute(request: Request, output: Output): Disposable {
    // A request or output of another type throws ClassCastException here, before anything is
    // subscribed, so that mismatch never reaches the dispatcher.
    val getNoticeRequest = request as GetNoticeRequest
    val noticeOutput = output as GetNoticeOutput

    // Disposing the returned Disposable cancels the call, and then neither callback runs.
    return privacyGateway
      .getNoticeVersion(getNoticeRequest.noticeVersionId)
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { noticeOutput.onGetPrivacyNoticeSuccess(it) },
        { outputErrorDispatcher.dispatch(it, noticeOutput) })
  }
}
