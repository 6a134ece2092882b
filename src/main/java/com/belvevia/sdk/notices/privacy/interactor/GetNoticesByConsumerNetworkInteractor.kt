/*
 * Loads the privacy notices for one consumer network and notice action. The gateway stream is
 * subscribed on the io scheduler and observed on the main scheduler. Results go to
 * onGetPrivacyNoticesSuccess, and errors go through the shared dispatcher along with the output.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByConsumerNetworkOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByConsumerNetworkRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetNoticesByConsumerNetworkInteractor @Inject constructor(
  private val privacyGateway: PrivacyGateway,
  private val schedulers: RxJava2Schedulers,
  private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

  override fun execute(request: Request, output: Output): Disposable {
    // Both casts must match, or execute throws ClassCastException before the gateway is called
    // instead of dispatching an error.
    val getNoticesByConsumerNetworkRequest = request as GetNoticesByConsumerNetworkRequest
    val getNoticesOutput = output as GetNoticesByConsumerNetworkOutput

    // The uuid is passed first and the action second, and the returned Disposable lets the caller
    // cancel the call and both callbacks.
    return privacyGateway
      .getNoticesForConsumer(
        getNoticesByConsumerNetworkRequest.consumerNetworkUuid,
        getNoticesByConsumerNetworkRequest.noticeAction
      )
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { getNoticesOutput.onGetPrivacyNoticesSuccess(it) },
        { outputErrorDispatcher.dispatch(it, getNoticesOutput) })
  }
}
