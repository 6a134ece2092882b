/*
 * Sends a recording consent update for an appointment on each request and reports Loading, then
 * either Ready carrying the consent value sent, or Error if the call fails.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.UpdateRecordingConsentRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import javax.inject.Inject

class UpdateRecordingConsentUseCase @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<UpdateRecordingConsentRequest, UpdateRecordingConsentStatus>() {

    override fun applyUseCase(
        upstream: Observable<UpdateRecordingConsentRequest>
    ): Observable<UpdateRecordingConsentStatus> {
        return upstream.switchMap { request ->
            appointmentsGateway.setAppointmentNotified(request.appointmentId, request.recordingConsent)
                .andThen(Observable.just(UpdateRecordingConsentStatus.Ready(request.recordingConsent)))
                .cast(UpdateRecordingConsentStatus::class.java)
                .onErrorReturn(UpdateConsentErrorMapper)
                .startWith(UpdateRecordingConsentStatus.Loading)
        }
    }
}
