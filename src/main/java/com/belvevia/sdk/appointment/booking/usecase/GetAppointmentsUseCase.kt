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
        // Error handling and Loading sit inside switchMap: each request emits Loading and then
        // Ready or Error, and an error does not end the stream.
        return upstream.switchMap {
            appointmentsGateway.listAppointments(it.patientId)
                .toObservable()
                .map<GetAppointmentsStatus> { GetAppointmentsStatus.Ready(it) }
                .onErrorResumeNext { error: Throwable ->
                    Observable.just(GetAppointmentsStatus.Error(error))
                }
                .startWith(GetAppointmentsStatus.Loading)
        }
    }
}
