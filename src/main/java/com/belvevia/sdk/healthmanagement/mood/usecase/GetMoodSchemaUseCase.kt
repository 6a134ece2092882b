/*
 * Fetches the mood schema from the gateway for each incoming request and turns the outcome into
 * statuses: Loading first, then Ready with the schema or Error with the failure.
 */
package com.belvevia.sdk.healthmanagement.mood.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import com.belvevia.sdk.healthmanagement.mood.domain.request.GetMoodSchemaRequest
import com.belvevia.sdk.healthmanagement.mood.gateway.MoodGateway
import io.reactivex.Observable
import javax.inject.Inject

internal class GetMoodSchemaUseCase @Inject constructor(
    private val moodGateway: MoodGateway
) : AuthenticatedUseCase<GetMoodSchemaRequest, GetMoodSchemaStatus>() {

    override fun applyUseCase(upstream: Observable<GetMoodSchemaRequest>): Observable<GetMoodSchemaStatus> {
        // switchMap discards the status stream of an earlier request when a new one arrives, so
        // only the latest fetch reports.
        return upstream.switchMap {
            moodGateway.getMoodSchema()
                .map(MoodSchemaToReadyStatusMapper)
                .toObservable()
                .startWith(GetMoodSchemaStatus.Loading)
                .onErrorReturn(ErrorToErrorStatusMapper)
        }
    }
}
