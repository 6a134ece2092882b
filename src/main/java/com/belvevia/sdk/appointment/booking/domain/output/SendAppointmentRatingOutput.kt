/*
 * Callbacks for sending an appointment rating: a success signal plus the inherited authentication
 * and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface SendAppointmentRatingOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onSendAppointmentRatingSuccessful()
}
