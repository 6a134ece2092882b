/*
 * Turns the Rx triage API into callbacks. One request is passed through rxApi's transformer,
 * Loading statuses are filtered out, and the first status left is delivered to the caller's output
 * on the main scheduler, with the work subscribed on the io scheduler. A Ready status goes to
 * onTriageReportLoaded. Error statuses and stream errors both go through outputErrorDispatcher
 * with the same output. The Disposable lets the caller stop delivery.
 */
package com.belvevia.sdk.healthrecords

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.healthrecords.triage.domain.output.GetTriageReportOutput
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import com.belvevia.sdk.healthrecords.triage.experimental.HealthRecordsRxApi
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class HealthRecordsApiImpl @Inject constructor(
    private val rxApi: HealthRecordsRxApi,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : HealthRecordsApi {

    private val loadingStateError = IllegalStateException("Loading status should not hit the subscriber")

    override fun getTriageReport(request: GetTriageReportRequest, output: GetTriageReportOutput): Disposable {
        // Only the outcome id is copied into a newly built request, and take(1) completes the
        // stream after the first status that passes LoadingStatusFilter.
        return Observable.just(GetTriageReportRequest(request.outcomeId))
            .compose(rxApi.getTriageReport())
            .filter(LoadingStatusFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                Consumer<GetTriageReportStatus> {
                    // Each final status is turned into the output callback it triggers, which is then run.
                    when (it) {
                        is GetTriageReportStatus.Ready -> { -> output.onTriageReportLoaded(it.report) }
                        is GetTriageReportStatus.Loading -> throw loadingStateError
                        is GetTriageReportStatus.Error -> { -> outputErrorDispatcher.dispatch(it.throwable, output) }
                    }.invoke()
                },
                Consumer<Throwable> { throwable ->
                    outputErrorDispatcher.dispatch(throwable, output)
                }
            )
    }
}
