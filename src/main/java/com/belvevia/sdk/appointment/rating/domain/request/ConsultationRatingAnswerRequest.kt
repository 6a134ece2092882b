/*
 * Domain answer to one rating question, with the same fields as the request model except
 * clientType.
 */
package com.belvevia.sdk.appointment.rating.domain.request

data class ConsultationRatingAnswerRequest(
    val consultationId: String,
    val questionId: String,
    val patientId: String,
    val rating: String?,
    val answerIds: List<String>?,
    val comments: List<String>?
)
