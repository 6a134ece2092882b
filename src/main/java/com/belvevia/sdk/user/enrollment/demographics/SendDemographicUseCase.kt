/*
 * Sends demographic data and turns each request into a Loading status followed by Ready or Error.
 * switchMap disposes a send still in flight when a new request arrives. Errors are converted
 * inside the inner stream, so they never terminate the upstream subscription.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.enrollment.demographics.DemographicsGateway
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class SendDemographicUseCase @Inject internal constructor(
    private val demographicsGateway: DemographicsGateway
) : UseCase<SendDemographicRequest, SendDemographicStatus> {

    override fun apply(upstream: Observable<SendDemographicRequest>): Observable<SendDemographicStatus> =
        upstream.switchMap { request ->
            demographicsGateway.sendDemographics(request)
                .andThen(Observable.just<SendDemographicStatus>(SendDemographicStatus.Ready))
                .startWith(SendDemographicStatus.Loading)
                .onErrorResumeNext(ErrorToStatus)
        }

    /**
     * Replaces any failure with a single Error status, after which the inner stream completes.
     */
    private object ErrorToStatus : Function<Throwable, Observable<SendDemographicStatus>> {
        override fun apply(throwable: Throwable): Observable<SendDemographicStatus> =
            Observable.just(SendDemographicStatus.Error(throwable))
    }
}
