/*
 * Copies a domain appointment rating field by field into the request model used to rate an
 * appointment, carrying reason id, rating and comment unchanged with no validation or defaults.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.appointment.booking.gateway.network.requests.RateAppointmentRequestModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class RatingMapper @Inject constructor() : Mapper<AppointmentRating, RateAppointmentRequestModel> {
    override fun map(from: AppointmentRating) = with(from) {
        RateAppointmentRequestModel(
            reasonId = reasonId,
            rating = rating,
            comment = comment
        )
    }
}
