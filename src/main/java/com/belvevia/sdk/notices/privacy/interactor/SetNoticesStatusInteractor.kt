/*
 * Sends each notice status in the request to the gateway as an accept or decline decision, then
 * reports a single success. Each status becomes a gateway Completable, and flatMapCompletable runs
 * these calls merged. The calls are subscribed on the io scheduler and observed on main. The
 * output hears success only after every call completes; otherwise the error dispatcher gets the
 * first failure. Decisions that had already completed before a failure are not undone here.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.NoticeStatus
import com.belvevia.sdk.notices.privacy.domain.output.SetNoticesStatusOutput
import com.belvevia.sdk.notices.privacy.domain.request.SetNoticesStatusRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Inject

internal class SetNoticesStatusInteractor @Inject constructor(
    private val gateway: PrivacyGateway,
    private val schedulers: RxJava2Schedulers,
    private val errorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {

        // A mismatched request or output type throws ClassCastException synchronously from
        // execute.
        val thisRequest = request as SetNoticesStatusRequest
        val thisOutput = output as SetNoticesStatusOutput

        // An empty status list completes at once, so success is reported without any gateway call.
        // Duplicate version ids are each sent separately.
        return Observable.fromIterable(thisRequest.noticesStatus)
            .flatMapCompletable(NoticeStatusCompletableMapper())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(SetStatusSuccessAction(thisOutput), SetStatusErrorConsumer(thisOutput))
    }

    private inner class NoticeStatusCompletableMapper : Function<NoticeStatus, Completable> {

        /**
         * Uses the version id and accepted flag unchanged; the gateway call's Completable decides
         * when this status counts as done.
         */
        override fun apply(noticeStatus: NoticeStatus): Completable {
            return gateway.setNoticeDecision(noticeStatus.versionId, noticeStatus.noticeAccepted)
        }
    }

    /**
     * An Action rather than a Consumer, because a Completable finishes with no value to pass on.
     */
    private class SetStatusSuccessAction(private val output: SetNoticesStatusOutput) : Action {

        override fun run() {
            output.onSetPrivacyNoticesSuccess()
        }
    }

    /**
     * Inner so it can reach the enclosing errorDispatcher.
     */
    private inner class SetStatusErrorConsumer(
        private val output: SetNoticesStatusOutput
    ) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            errorDispatcher.dispatch(error, output)
        }
    }
}
