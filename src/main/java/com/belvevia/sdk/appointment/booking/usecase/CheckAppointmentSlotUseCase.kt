package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.exception.SlotUnavailableException
import com.belvevia.sdk.appointment.booking.domain.request.CheckAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Use case to check the availability of appointment slot. This is an authenticated use case.
 */
public class CheckAppointmentSlotUseCase @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<CheckAppointmentSlotRequest, CheckAppointmentSlotStatus>() {

    /**
     * Emits the status of the check availability to book an [Appointment].. Returns
     * an [Observable] so the caller is made aware of asynchronous operations, state changes and
     * possible errors:
     * [CheckAppointmentSlotStatus.NoSlotsAvailable],
     * [CheckAppointmentSlotStatus.SlotUnavailable]
     * are not errors, but clear scenarios without booking availability.
     * [CheckAppointmentSlotStatus.Error] is a runtime error scenario such as invalid
     * [CheckAppointmentSlotRequest], or a networking issue, etc.
     *
     * @param upstream An upstream of
     * [CheckAppointmentSlotRequest]s to be processed.
     * When it emits a new request, this use case makes sure to stop processing previous request,
     * and start processing the new one.
     *
     * @return An [Observable] which emits the status of the check availability to
     * book an appointment.
     */

    override fun applyUseCase(upstream: Observable<CheckAppointmentSlotRequest>): Observable<CheckAppointmentSlotStatus> {
        // switchMap disposes the previous request's gateway call when a new request arrives, so
        // only the latest request produces a status. Errors are handled inside switchMap, so each
        // request emits Loading and then its own status, and a failure does not end the stream.
        return upstream.switchMap { request ->
            appointmentsGateway.requestAppointment(
                doctorType = request.doctorType,
                doctorId = request.doctorId,
                dateTime = request.dateTime
            ).andThen(Observable.just<CheckAppointmentSlotStatus>(CheckAppointmentSlotStatus.SlotAvailable))
                .cast(CheckAppointmentSlotStatus::class.java)
                .onErrorResumeNext(Function { e: Throwable ->
                    Observable.just(e.toSlotStatus())
                })
                .startWith(CheckAppointmentSlotStatus.Loading)
        }
    }

    /**
     * A SlotUnavailableException with an empty availableSlots list becomes NoSlotsAvailable. A
     * non-empty list becomes SlotUnavailable carrying those alternatives. Every other Throwable is
     * wrapped in Error.
     */
    private fun Throwable.toSlotStatus(): CheckAppointmentSlotStatus {
        return when (this) {
            is SlotUnavailableException -> if (this.availableSlots.isEmpty()) {
                CheckAppointmentSlotStatus.NoSlotsAvailable
            } else {
                CheckAppointmentSlotStatus.SlotUnavailable(this.availableSlots)
            }
            else -> {
                CheckAppointmentSlotStatus.Error(this)
            }
        }
    }
}
