/*
 * Callbacks for fetching consultation replays, delivering them as a list on success alongside the
 * inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetAppointmentReplaysOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchAppointmentReplaysSuccess(consultationReplays: List<ConsultationReplay>)
}
