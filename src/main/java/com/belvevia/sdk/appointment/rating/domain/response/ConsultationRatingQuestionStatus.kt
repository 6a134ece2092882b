/*
 * Status of a rating question: one to show, none available, or Expired, a state the answer status
 * lacks.
 */
package com.belvevia.sdk.appointment.rating.domain.response

sealed class ConsultationRatingQuestionStatus {
    data class AvailableQuestion(val question: ConsultationRatingQuestion) : ConsultationRatingQuestionStatus()
    object NoQuestionAvailable : ConsultationRatingQuestionStatus()
    object Expired : ConsultationRatingQuestionStatus()
}
