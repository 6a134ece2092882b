/*
 * Callbacks for fetching the details needed for a new appointment, delivered as one
 * GetNewAppointmentDetailsResponse, plus the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.GetNewAppointmentDetailsResponse
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetNewAppointmentDetailsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onNewAppointmentDetailsFetched(response: GetNewAppointmentDetailsResponse)
}
