/*
 * Callbacks for fetching one appointment: the loaded Appointment on success, plus the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchAppointmentSuccess(appointment: Appointment)
}
