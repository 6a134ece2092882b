package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.exception.AppointmentAlreadyCancelledException
import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

/**
 * Use case to cancel an existing appointment.
 */
public class CancelAppointmentUseCase @Inject internal constructor(
    private val appointmentsGateway: AppointmentsGateway
) {
    /**
     * Cancel an existing appointment.
     *
     * @param request [CancelAppointmentRequest] a description of which appointment to cancel.
     *
     * @return [CancelAppointmentResult.Success] as soon as the appointment is cancelled, or
     * [CancelAppointmentResult.AlreadyCancelledError] if the appointment is already cancelled.
     */
    public suspend fun cancelAppointment(request: CancelAppointmentRequest): CancelAppointmentResult {
        // Only AppointmentAlreadyCancelledException becomes a result. Any other failure from the
        // gateway or from await is rethrown to the caller.
        return try {
            // A null reason is sent as an empty string, so the gateway never receives null. await
            // suspends until the gateway's Completable finishes.
            appointmentsGateway.cancelAppointment(
                appointmentId = request.appointmentId,
                cancelReasonId = request.cancelReasonId,
                reason = request.reason ?: ""
            ).await()
            // Reached only after the gateway call completes without error.
            CancelAppointmentResult.Success
        } catch (e: AppointmentAlreadyCancelledException) {
            CancelAppointmentResult.AlreadyCancelledError
        }
    }
}
