package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.BookAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.CancelAppointmentOutput
import com.belvevia.sdk.appointment.booking.domain.output.CheckAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetPrescriptionOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentType
import com.belvevia.sdk.appointment.experimental.status.BookAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate
import java.util.Comparator

internal class AppointmentApiImpl {

    /**
     * Only BookAppointmentSlotStatus.Loading is rejected. Loading statuses of the other status
     * types pass this filter.
     */
    object AppointmentNotLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(t: UseCaseStatus): Boolean {
            return t !is BookAppointmentSlotStatus.Loading
        }
    }

    /**
     * Routes Callback results and exceptions to the two given functions unchanged.
     */
    class FunctionCallbackAdapter(
        private val onSuccess: (Any) -> Unit,
        private val onFailure: (Throwable) -> Unit
    ) : Callback<Any> {
        override fun onResult(data: Any) {
            onSuccess(data)
        }

        override fun onException(throwable: Throwable) {
            onFailure(throwable)
        }
    }

    class AppointmentTimeComparator : Comparator<AppointmentListItem> {
        override fun compare(o1: AppointmentListItem, o2: AppointmentListItem): Int {
            // compareValues orders null before any non-null time.
            return compareValues(o1.time, o2.time)
        }
    }

    inner class GetAppointmentsStatusHandler(
        private val request: GetAppointmentsRequest,
        private val output: GetAppointmentsOutput
    ) : (GetAppointmentsStatus) -> (() -> Unit) {
        /**
         * The status is matched here, but the output is only called when the returned function
         * runs, so the caller decides when and on which thread. A Loading status throws now rather
         * than returning a function, so it must be filtered out before this is invoked.
         */
        override fun invoke(status: GetAppointmentsStatus): () -> Unit {
            return when (status) {
                is GetAppointmentsStatus.Ready -> {
                    {
                        // Only items of the requested type are kept, sorted by ascending time. For
                        // example, times 10:00, 09:00 and 11:00 become 09:00, 10:00, 11:00. An
                        // empty result is still delivered as a success.
                        val filteredList = status.appointments.filter { it.appointmentType == request.appointmentType }
                            .sortedWith(AppointmentTimeComparator()).toMutableList()
                        // Reversing after a stable sort puts COMPLETED items newest first, for
                        // example 11:00, 10:00, 09:00. Items with equal times also swap their
                        // relative order.
                        if (request.appointmentType == AppointmentType.COMPLETED) {
                            filteredList.reverse() // Need only sort completed appointment times from latest to oldest
                        }
                        output.onFetchAppointmentsSuccess(filteredList)
                    }
                }
                is GetAppointmentsStatus.Loading -> throw getLoadingStateError()
                is GetAppointmentsStatus.Error -> {
                    {
                        // Errors go through the shared dispatcher instead of a method on
                        // GetAppointmentsOutput.
                        getOutputErrorDispatcher().dispatch(status.throwable, output)
                    }
                }
            }
        }

    }

    inner class GetPrescriptionStatusHandler(
        private val output: GetPrescriptionOutput
    ) : (GetPrescriptionStatus) -> (() -> Unit) {
        /**
         * As with appointments, Loading throws at once, while Ready and Error are deferred until
         * the returned function runs.
         */
        override fun invoke(status: GetPrescriptionStatus): () -> Unit {
            return when (status) {
                is GetPrescriptionStatus.Ready -> {
                    {
                        output.onFetchPrescriptionsSuccess(status.prescription)
                    }
                }
                is GetPrescriptionStatus.Error -> {
                    {
                        getOutputErrorDispatcher().dispatch(status.throwable, output)
                    }
                }
                is GetPrescriptionStatus.Loading -> throw getLoadingStateError()
            }
        }

    }

    class CancelAppointmentResultHandler(
        private val output: CancelAppointmentOutput
    ) : (CancelAppointmentResult) -> (Unit) {
        override fun invoke(result: CancelAppointmentResult) {
            // An appointment that is already cancelled counts as a success, so repeating a cancel
            // reports the same as the first one. Any other result never reaches the output.
            if (result == CancelAppointmentResult.Success || result == CancelAppointmentResult.AlreadyCancelledError) {
                output.onCancelAppointmentSuccess()
            }
        }
    }

    inner class BookAppointmentSlotStatusHandler(
        private val output: BookAppointmentSlotOutput
    ) : (BookAppointmentSlotStatus) -> () -> Unit {
        /**
         * Each status maps to exactly one output callback. Loading throws at once and never
         * produces a callback.
         */
        override fun invoke(status: BookAppointmentSlotStatus): () -> Unit {
            return when (status) {
                is BookAppointmentSlotStatus.Loading -> throw getLoadingStateError()
                is BookAppointmentSlotStatus.Slotbooked -> {
                    {
                        output.onSlotBooked(status.appointment)
                    }
                }
                is BookAppointmentSlotStatus.SlotUnavailableWithSlotSuggestions -> {
                    {
                        output.onSlotUnavailableWithSlotSuggestions(status.availableSlots)
                    }
                }
                is BookAppointmentSlotStatus.SlotUnavailableWithNoSlotSuggestions -> {
                    {
                        output.onSlotUnavailableWithNoSlotSuggestions()
                    }
                }
                is BookAppointmentSlotStatus.AppointmentAlreadyBooked -> {
                    {
                        output.onAppointmentAlreadyBooked()
                    }
                }
                is BookAppointmentSlotStatus.MissingNotes -> {
                    {
                        output.onMissingNotes()
                    }
                }
                is BookAppointmentSlotStatus.MissingSendConsultationNotesConsent -> {
                    {
                        output.onMissingSendConsultationNotesConsent()
                    }
                }
                is BookAppointmentSlotStatus.MissingGpDetails -> {
                    {
                        output.onMissingGpDetails()
                    }
                }
                is BookAppointmentSlotStatus.MissingMainPatientProfileInformation -> {
                    {
                        output.onMissingMainPatientProfileInformation(
                            status.patientId,
                            status.missingBirthday,
                            status.missingPhoneNumber,
                            status.missingGender
                        )
                    }
                }
                is BookAppointmentSlotStatus.Error -> {
                    {
                        getOutputErrorDispatcher().dispatch(status.throwable, output)
                    }
                }
            }
        }
    }


    inner class CheckAppointmentSlotStatusHandler(private val output: CheckAppointmentSlotOutput) :
        (CheckAppointmentSlotStatus) -> () -> Unit {
        override fun invoke(status: CheckAppointmentSlotStatus): () -> Unit {
            return when (status) {
                // Loading is matched by equality rather than by type, unlike the other branches.
                CheckAppointmentSlotStatus.Loading -> throw getLoadingStateError()
                is CheckAppointmentSlotStatus.SlotAvailable -> {
                    {
                        output.onSlotAvailable()
                    }
                }
                is CheckAppointmentSlotStatus.SlotUnavailable -> {
                    {
                        output.onSlotUnavailable(status.alternativeSlots)
                    }
                }
                is CheckAppointmentSlotStatus.NoSlotsAvailable -> {
                    {
                        output.onNoSlotsAvailable()
                    }
                }
                is CheckAppointmentSlotStatus.Error -> {
                    {
                        getOutputErrorDispatcher().dispatch(status.throwable, output)
                    }
                }
            }
        }
    }
}
