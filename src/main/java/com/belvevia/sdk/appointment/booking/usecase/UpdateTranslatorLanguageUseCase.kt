/*
 * Sets the translator language for an appointment by passing the appointment id and language code
 * to updateAppointmentNotes on the appointments gateway. Each request emits Loading, then either
 * Ready or Error wrapping the failure. Ready echoes the requested language code once the call
 * completes.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.UpdateTranslatorLanguageRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.UpdateTranslatorLanguageStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class UpdateTranslatorLanguageUseCase @Inject
internal constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<UpdateTranslatorLanguageRequest, UpdateTranslatorLanguageStatus>() {

    override fun applyUseCase(upstream: Observable<UpdateTranslatorLanguageRequest>)
            : Observable<UpdateTranslatorLanguageStatus> {
        // cast widens Ready to the base status type so Error and Loading can join the stream.
        // switchMap drops an unfinished update when a newer request arrives, and because the error
        // handler is inside it, later requests are still processed after a failure.
        return upstream
            .switchMap { request ->
                appointmentsGateway.updateAppointmentNotes(
                    request.appointmentId,
                    request.languageCode
                )
                    .andThen(Observable.just(UpdateTranslatorLanguageStatus.Ready(request.languageCode)))
                    .cast(UpdateTranslatorLanguageStatus::class.java)
                    .onErrorReturn(UpdateTranslatorLanguageErrorHandler.ERROR_HANDLER)
                    .startWith(UpdateTranslatorLanguageStatus.Loading)
            }
    }

    // Holds no state, so one shared instance in the companion object handles errors for every
    // request.
    private class UpdateTranslatorLanguageErrorHandler
        : Function<Throwable, UpdateTranslatorLanguageStatus> {

        override fun apply(throwable: Throwable): UpdateTranslatorLanguageStatus {
            return UpdateTranslatorLanguageStatus.Error(throwable)
        }

        companion object {
            internal val ERROR_HANDLER = UpdateTranslatorLanguageErrorHandler()
        }
    }
}
