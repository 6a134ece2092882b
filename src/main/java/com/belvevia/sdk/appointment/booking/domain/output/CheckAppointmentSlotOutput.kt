/*
 * Callbacks for checking whether an appointment slot can be booked, plus the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface CheckAppointmentSlotOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onSlotAvailable()
    /**
     * Carries alternative slots as a list; a separate callback exists for when no slots are
     * available.
     */
    public fun onSlotUnavailable(alternativeSlotsAvailable: List<Slot>)
    public fun onNoSlotsAvailable()
}
