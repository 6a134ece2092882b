/*
 * Callbacks for fetching a replay media URL as a String, a not-ready case, and the inherited
 * authentication and network errors.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentReplayMediaURLOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchAppointmentMediaUrlSuccess(mediaUrl: String)
    public fun onAppointmentReplayMediaURLNotReady()
}
