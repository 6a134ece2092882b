/*
 * Turns a stream of triage report requests into status updates by fetching each report from the
 * repository by outcomeId. For each request it emits Loading, then Ready or Error. A fetch failure
 * becomes an Error status instead of ending the stream.
 */
package com.belvevia.sdk.healthrecords.triage.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthrecords.triage.gateway.TriageReportRepository
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus
import io.reactivex.Observable
import javax.inject.Inject

class GetTriageReportUseCase @Inject constructor(
    private val triageGateway: TriageReportRepository
) : AuthenticatedUseCase<GetTriageReportRequest, GetTriageReportStatus>() {

    override fun applyUseCase(upstream: Observable<GetTriageReportRequest>): Observable<GetTriageReportStatus> {
        // switchMap drops an unfinished fetch when a newer request arrives, so only statuses for
        // the latest request reach subscribers.
        return upstream.switchMap { request ->
            triageGateway.getTriageReport(request.outcomeId)
                .toObservable()
                .map<GetTriageReportStatus> { GetTriageReportStatus.Ready(it) }
                .onErrorReturn { GetTriageReportStatus.Error(it) }
                .startWith(GetTriageReportStatus.Loading)
        }
    }
}
