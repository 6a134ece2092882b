/*
 * Callbacks for fetching the appointment list as AppointmentListItem entries, plus the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchAppointmentsSuccess(appointments: List<AppointmentListItem>)
}
