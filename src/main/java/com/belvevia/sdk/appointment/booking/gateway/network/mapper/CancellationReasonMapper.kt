/*
 * Converts a nullable cancellation-reason network model into the domain reason, passing its id and
 * reason text through unchanged. A null model yields null instead of throwing.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentCancellationReasonsModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class CancellationReasonMapper
@Inject constructor() : Mapper<AppointmentCancellationReasonsModel?, AppointmentCancellationReason?> {
    override fun map(from: AppointmentCancellationReasonsModel?): AppointmentCancellationReason? {
        if (from == null) {
            return null
        }
        return AppointmentCancellationReason(from.id, from.reason)
    }
}
