/*
 * Fetches each requested notice from the gateway and delivers them all at once as a map keyed by
 * notice name. The request's names are streamed, and each name becomes a gateway lookup whose
 * result is paired with that name. The pairs are then collected into one map for the output. Work
 * is subscribed on the io scheduler and observed on main, and any failure goes to the error
 * dispatcher with the output instead.
 */
package com.belvevia.sdk.notices.privacy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.privacy.domain.NoticeName
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByNameOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByNameRequest
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetNoticesByNameInteractor @Inject constructor(
    private val gateway: PrivacyGateway,
    private val schedulers: RxJava2Schedulers,
    private val errorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    @Suppress("UNCHECKED_CAST")
    override fun execute(request: Request, output: Output): Disposable {

        // A request or output of another type throws ClassCastException here, inside execute,
        // before anything is subscribed.
        val thisRequest = request as GetNoticesByNameRequest
        val thisOutput = output as GetNoticesByNameOutput

        // flatMap merges lookups in whatever order they finish, so toMap rebuilds the link by
        // name. An empty name list gives an empty map and a success call. A name listed twice
        // keeps whichever notice arrives last. One failed lookup ends the stream, so no partial
        // map is delivered.
        return Observable.fromIterable(thisRequest.noticeNames)
            .flatMap(NameToNoticeFunction())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .toMap(NameFirstFunction, NoticeSecondFunction)
            .subscribe(NoticesSuccessConsumer(thisOutput), NoticesErrorConsumer(thisOutput))
    }

    /**
     * Attaches the requesting name to the gateway result, since merged results would otherwise
     * lose which name they answer.
     */
    private inner class NameToNoticeFunction : Function<NoticeName, Observable<Pair<NoticeName, Notice>>> {

        override fun apply(noticeName: NoticeName): Observable<Pair<NoticeName, Notice>> {
            return gateway.getNamedNotice(noticeName)
                .toObservable()
                .map { notice -> noticeName to notice }
        }
    }

    /**
     * Key selector for toMap; it is stateless, so a single object serves.
     */
    private object NameFirstFunction : Function<Pair<NoticeName, Notice>, NoticeName> {

        override fun apply(noticeNameNoticePair: Pair<NoticeName, Notice>) = noticeNameNoticePair.first
    }

    /**
     * Value selector for toMap, the counterpart of NameFirstFunction.
     */
    private object NoticeSecondFunction : Function<Pair<NoticeName, Notice>, Notice> {

        override fun apply(noticeNameNoticePair: Pair<NoticeName, Notice>) = noticeNameNoticePair.second
    }

    private class NoticesSuccessConsumer(
        private val output: GetNoticesByNameOutput
    ) : Consumer<Map<NoticeName, Notice>> {

        override fun accept(namedNotices: Map<NoticeName, Notice>) {
            output.onGetPrivacyNoticesSuccess(namedNotices)
        }
    }

    /**
     * Inner, unlike the success consumer, because it needs the enclosing errorDispatcher.
     */
    private inner class NoticesErrorConsumer(
        private val output: GetNoticesByNameOutput
    ) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            errorDispatcher.dispatch(error, output)
        }
    }
}
