/*
 * Pairs a feedback status with the next rating question, which is null when none is returned.
 */
package com.belvevia.sdk.appointment.rating.gateway

import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestion

internal data class ConsultationRatingQuestionGatewayResponse(
    val status: ConsultationRatingFeedbackStatus,
    val question: ConsultationRatingQuestion?
)
