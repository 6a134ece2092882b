package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable

import javax.inject.Inject

internal class GetAppointmentsUseCase @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<GetAppointmentsRequest, GetAppointmentsStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetAppointmentsRequest>
    ): Observable<GetAppointmentsStatus> {
        // Error handling and Loading sit outside switchMap. Loading is emitted once, at
        // subscription, not per request. After the first error, the stream emits Error and
        // completes, so later requests are ignored.
        return upstream.switchMap {
            appointmentsGateway.listAppointments(it.patientId)
                .toObservable()
        }
            .map<GetAppointmentsStatus> { GetAppointmentsStatus.Ready(it) }
            .onErrorResumeNext { error: Throwable ->
                Observable.just(GetAppointmentsStatus.Error(error))
            }
            .startWith(GetAppointmentsStatus.Loading)
    }
}
