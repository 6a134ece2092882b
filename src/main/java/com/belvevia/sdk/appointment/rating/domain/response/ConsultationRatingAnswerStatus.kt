/*
 * Result after an answer: either the next question to show, or no question left.
 */
package com.belvevia.sdk.appointment.rating.domain.response

sealed class ConsultationRatingAnswerStatus {
    data class AvailableQuestion(val nextQuestion: ConsultationRatingQuestion) : ConsultationRatingAnswerStatus()
    object NoQuestionAvailable : ConsultationRatingAnswerStatus()
}
