/*
 * Loads the details needed to book a new appointment for a patient and reports them as Loading,
 * Ready or Error statuses. loadDetails fetches through the appointments gateway and passes the
 * result to toReadyStatus. toReadyStatus rejects details that lack appointment media or doctor
 * types by throwing. The handler applied in applyUseCase turns both that exception and any gateway
 * failure into Error.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetNewAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.GetNewAppointmentDetailsStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class GetNewAppointmentDetailsUseCase @Inject
internal constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<GetNewAppointmentDetailsRequest, GetNewAppointmentDetailsStatus>() {


    override fun applyUseCase(upstream: Observable<GetNewAppointmentDetailsRequest>)
            : Observable<GetNewAppointmentDetailsStatus> {
        // The error handler and Loading sit inside switchMap: each request emits Loading and then
        // its own status, and an error does not end the stream.
        return upstream
            .switchMap { request ->
                loadDetails(request)
                    .onErrorResumeNext(NewAppointmentDetailsErrorHandler.ERROR_HANDLER)
                    .startWith(GetNewAppointmentDetailsStatus.Loading)
            }
    }

    // A throw inside toReadyStatus is caught by map and travels as a stream error to the
    // onErrorResumeNext in applyUseCase, which emits it as Error.
    private fun loadDetails(request: GetNewAppointmentDetailsRequest): Observable<GetNewAppointmentDetailsStatus> {
        return appointmentsGateway.getNewAppointmentDetails(request.patientId)
            .toObservable()
            .map(Function { newAppointmentDetails -> this.toReadyStatus(newAppointmentDetails) })
    }

    private fun isDoctorTypesEmpty(details: NewAppointmentDetails): Boolean {
        return details.doctorTypes.isEmpty()
    }

    // Both checks run before failing, so the message names every missing field, media first. For
    // example, if both lists are empty the message ends with "[[Appointment media], [Doctor
    // types]]". If only doctor types is empty, it ends with "[[Doctor types]]".
    private fun toReadyStatus(details: NewAppointmentDetails): GetNewAppointmentDetailsStatus {
        val errorParts = mutableListOf<String>()
        if (this.isAppointmentMediaEmpty(details)) {
            errorParts.add("[Appointment media]")
        }
        if (this.isDoctorTypesEmpty(details)) {
            errorParts.add("[Doctor types]")
        }
        if (!errorParts.isEmpty()) {
            throw RuntimeException("Next appointment details is missing crucial fields: $errorParts")
        }
        return GetNewAppointmentDetailsStatus.Ready(details)
    }

    private fun isAppointmentMediaEmpty(details: NewAppointmentDetails): Boolean {
        return details.availableAppointmentMedia.isEmpty()
    }

    private class NewAppointmentDetailsErrorHandler
        : Function<Throwable, Observable<GetNewAppointmentDetailsStatus>> {

        // Wraps the throwable in a one-item Observable because onErrorResumeNext needs a
        // replacement stream rather than a value. That inner stream completes right after the
        // Error.
        override fun apply(throwable: Throwable): Observable<GetNewAppointmentDetailsStatus> {
            return Observable.just(GetNewAppointmentDetailsStatus.Error(throwable))
        }

        companion object {
            internal val ERROR_HANDLER = NewAppointmentDetailsErrorHandler()
        }
    }
}
