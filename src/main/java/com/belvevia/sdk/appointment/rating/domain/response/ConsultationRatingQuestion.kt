/*
 * One rating question to display; position and total place it in the sequence, and the nullable
 * fields such as suggestedAnswers may be absent.
 */
package com.belvevia.sdk.appointment.rating.domain.response

data class ConsultationRatingQuestion(
    val id: String,
    val name: String,
    val question: String,
    val additionalText: String?,
    val questionType: ConsultationRatingQuestionType,
    val placeholder: String?,
    val suggestedAnswers: List<ConsultationRatingSuggestedAnswer>?,
    val position: Int,
    val total: Int,
    val analyticsScreenName: String?
)
