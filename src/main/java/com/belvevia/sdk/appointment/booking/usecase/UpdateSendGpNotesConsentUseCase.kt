/*
 * Records whether GP notes may be sent for an appointment by calling setAppointmentConfirmed on
 * the appointments gateway with the appointment id and consent flag. Each request emits Loading,
 * then either Ready or Error from the handler below. Ready holds the consent value taken from the
 * request, not from any server reply.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.UpdateSendGpNotesConsentRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.UpdateSendGpNotesConsentStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class UpdateSendGpNotesConsentUseCase @Inject
internal constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<UpdateSendGpNotesConsentRequest, UpdateSendGpNotesConsentStatus>() {

    override fun applyUseCase(upstream: Observable<UpdateSendGpNotesConsentRequest>)
            : Observable<UpdateSendGpNotesConsentStatus> {
        // cast widens the Ready stream to the base status type so onErrorReturn and startWith can
        // add Error and Loading. Ready follows only a completed gateway call, and switchMap drops
        // an unfinished update when a newer request arrives.
        return upstream
            .switchMap { request ->
                appointmentsGateway.setAppointmentConfirmed(
                    request.appointmentId,
                    request.sendGPNotesConsent
                )
                    .andThen(Observable.just(UpdateSendGpNotesConsentStatus.Ready(request.sendGPNotesConsent)))
                    .cast(UpdateSendGpNotesConsentStatus::class.java)
                    .onErrorReturn(UpdateSendGpNotesConsentErrorHandler.ERROR_HANDLER)
                    .startWith(UpdateSendGpNotesConsentStatus.Loading)
            }
    }

    // Holds no state, so one instance in the companion object serves every request.
    private class UpdateSendGpNotesConsentErrorHandler
        : Function<Throwable, UpdateSendGpNotesConsentStatus> {

        override fun apply(throwable: Throwable): UpdateSendGpNotesConsentStatus {
            return UpdateSendGpNotesConsentStatus.Error(throwable)
        }

        companion object {
            internal val ERROR_HANDLER = UpdateSendGpNotesConsentErrorHandler()
        }
    }
}
