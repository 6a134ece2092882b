/*
 * Callbacks for fetching low-rating reasons. One callback carries the list and another covers the
 * empty case, alongside the inherited authentication and network errors.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentLowRatingReasonsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onAppointmentLowRatingReasons(getAppointmentLowRatingReasonsResponse: List<AppointmentLowRatingReason>)
    public fun onEmptyAppointmentLowRatingReasons()
}
