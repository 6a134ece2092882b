/*
 * Implements the rating service over the Retrofit API by turning domain requests into wire models
 * and network responses back into domain or gateway types. Submitting an answer returns the next
 * question if the server sends one. Fetching the next question returns its status together with
 * the question.
 */
package com.belvevia.sdk.appointment.rating.network

import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingAnswerRequest
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestion
import com.belvevia.sdk.appointment.rating.service.ConsultationRatingService
import com.belvevia.sdk.appointment.rating.gateway.ConsultationRatingQuestionGatewayResponse
import com.belvevia.sdk.appointment.rating.data.request.ConsultationRatingAnswerRequestModel
import javax.inject.Inject

internal class ConsultationRatingRemoteService @Inject constructor(
    private val consultationRatingService: ConsultationRatingApi
) : ConsultationRatingService {

    /**
     * Network and HTTP failures from Retrofit propagate as exceptions, because nothing here
     * catches them.
     */
    override suspend fun submitAnswer(request: ConsultationRatingAnswerRequest): ConsultationRatingQuestion? {
        // Maps the domain request onto the wire model field by field; clientType keeps its
        // default.
        val requestModel = ConsultationRatingAnswerRequestModel(
            consultationId = request.consultationId,
            questionId = request.questionId,
            patientId = request.patientId,
            rating = request.rating,
            answerIds = request.answerIds,
            comments = request.comments
        )
        // A missing nextQuestion short-circuits the safe call, so the method returns null.
        return consultationRatingService.submitFeedback(requestModel).nextQuestion?.toConsultationRatingQuestion()
    }

    override suspend fun getNextQuestion(consultationId: String): ConsultationRatingQuestionGatewayResponse {
        // The client type is fixed to "member", and toConsultationRatingModel on the response
        // builds the status-and-question result.
        return consultationRatingService.getNextFeedbackQuestion(consultationId, "member")
            .toConsultationRatingModel()
    }
}
