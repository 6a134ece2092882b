/*
 * Output for fetching cancellation reasons. GetAppointmentCancellationReasonsInteractor casts its
 * generic Output to this type, delivers the gateway's list on the main scheduler, and routes
 * errors to the dispatcher.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentCancellationReasonsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchAppointmentCancellationReasonsSuccess(appointmentCancellationReasons: List<AppointmentCancellationReason>)
}
