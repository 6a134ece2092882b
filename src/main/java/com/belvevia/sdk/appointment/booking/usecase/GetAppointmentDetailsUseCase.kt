package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentDetailsStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Use case to retrieve the details of an appointment.
 */
public class GetAppointmentDetailsUseCase @Inject internal constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<GetAppointmentDetailsRequest, GetAppointmentDetailsStatus>() {

    /**
     * Emits [GetAppointmentDetailsStatus]s for every received [GetAppointmentDetailsRequest]
     * queued into the [upstream]. Returns an [Observable] so the caller
     * is made aware of asynchronous operations, state changes and possible
     * errors: [GetAppointmentDetailsStatus.Error] indicates a runtime error scenario such as
     * invalid [GetAppointmentDetailsRequest], or a networking issue, etc.
     *
     * @param upstream An upstream of
     * [GetAppointmentDetailsRequest]s to be processed.
     * When it emits a new request, this use case makes sure to stop processing previous request,
     * and start processing the new one.
     *
     * @return An [Observable] which emits the status of the retrieval of the
     * [Appointment].
     */

    override fun applyUseCase(upstream: Observable<GetAppointmentDetailsRequest>): Observable<GetAppointmentDetailsStatus> {
        // Loading and error handling sit inside switchMap, so every request emits Loading followed
        // by Ready or Error, and the stream keeps serving later requests after one fails. A new
        // request disposes the previous pending lookup. The cast to GetAppointmentDetailsStatus
        // lets Error and Loading share the stream's element type.
        return upstream.switchMap { request ->
            appointmentsGateway.getAppointment(request.appointmentId)
                .toObservable()
                .map { appointmentDetails: Appointment ->
                    GetAppointmentDetailsStatus.Ready(appointmentDetails) as GetAppointmentDetailsStatus
                }
                .onErrorResumeNext(
                    Function { exception: Throwable ->
                        Observable.just(GetAppointmentDetailsStatus.Error(exception))
                    }
                )
                .startWith(GetAppointmentDetailsStatus.Loading)

        }
    }
}
