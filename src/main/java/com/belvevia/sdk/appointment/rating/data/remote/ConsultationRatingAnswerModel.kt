/*
 * Wraps the optional next question that Gson reads from the JSON key next_question.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.google.gson.annotations.SerializedName

internal data class ConsultationRatingAnswerModel(
        @SerializedName("next_question")
        val nextQuestion: ConsultationRatingQuestionModel?
)
