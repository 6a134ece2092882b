/*
 * Sealed UseCaseStatus results of checking a slot. The slot is free, or taken with alternative
 * slots, or has none to offer; otherwise the check is loading or has failed.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class CheckAppointmentSlotStatus : UseCaseStatus {

    object SlotAvailable : CheckAppointmentSlotStatus()

    data class SlotUnavailable(val alternativeSlots: List<Slot>) : CheckAppointmentSlotStatus()

    object NoSlotsAvailable : CheckAppointmentSlotStatus()

    object Loading : CheckAppointmentSlotStatus()

    /**
     * Implementing ErrorState exposes the throwable to code that handles errors generically.
     */
    data class Error(override val throwable: Throwable) : CheckAppointmentSlotStatus(),
        ErrorState
}
