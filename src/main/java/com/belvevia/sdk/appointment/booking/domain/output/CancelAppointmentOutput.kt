/*
 * Callbacks for cancelling an appointment: one success signal, plus the inherited authentication
 * and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface CancelAppointmentOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onCancelAppointmentSuccess()
}
