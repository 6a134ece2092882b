/*
 * Converts a nullable low-rating reason network model into the domain reason, returning null for a
 * null model.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentLowRatingReasonModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class LowRatingReasonMapper
@Inject constructor() : Mapper<AppointmentLowRatingReasonModel?, AppointmentLowRatingReason?> {
    override fun map(from: AppointmentLowRatingReasonModel?): AppointmentLowRatingReason? {
        if (from == null) return null
        // The reason text fills both of the first two constructor arguments, and the id goes last.
        return from.run { AppointmentLowRatingReason(reason, reason, id) }
    }
}
