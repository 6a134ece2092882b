/*
 * Lists privacy notices filtered only by a notice action, with no consumer network. The gateway
 * call runs on the io scheduler and results come back on the main scheduler. Each success goes to
 * the output, and each failure goes to the error dispatcher with that output.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetNoticesInteractor @Inject constructor(
  private val privacyGateway: PrivacyGateway,
  private val schedulers: RxJava2Schedulers,
  private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

  override fun execute(request: Request, output: Output): Disposable {
    // A request or output of the wrong type throws ClassCastException here, synchronously, rather
    // than arriving as an output error.
    val getNoticesRequest = request as GetNoticesRequest
    val noticesOutput = output as GetNoticesOutput

    return privacyGateway.getNoticesByAction(getNoticesRequest.noticeAction)
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { noticesOutput.onGetPrivacyNoticesSuccess(it) },
        { outputErrorDispatcher.dispatch(it, noticesOutput) })
  }
}
