/*
 * Names the consultation whose rating is requested, by its id alone.
 */
package com.belvevia.sdk.appointment.rating.domain.request

data class ConsultationRatingRequest(val consultationId: String)
