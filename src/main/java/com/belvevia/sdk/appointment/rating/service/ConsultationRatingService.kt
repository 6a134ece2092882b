/*
 * Abstracts the rating operations behind suspend functions so that an implementation, such as the
 * Retrofit-backed remote service, can be injected.
 */
package com.belvevia.sdk.appointment.rating.service

import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingAnswerRequest
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestion
import com.belvevia.sdk.appointment.rating.gateway.ConsultationRatingQuestionGatewayResponse

internal interface ConsultationRatingService {
    /**
     * Returns the next question, or null when none follows.
     */
    suspend fun submitAnswer(request: ConsultationRatingAnswerRequest): ConsultationRatingQuestion?
    suspend fun getNextQuestion(consultationId: String): ConsultationRatingQuestionGatewayResponse
}
