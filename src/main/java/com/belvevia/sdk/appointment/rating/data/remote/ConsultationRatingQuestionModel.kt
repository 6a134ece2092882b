/*
 * Holds one rating question as read from JSON and converts it into the domain
 * ConsultationRatingQuestion. Every field is copied unchanged except two. The question type is
 * mapped constant by constant onto the domain enum, and each suggested answer is converted through
 * ConsultationRatingSuggestedAnswerModel. ConsultationRatingModel and
 * ConsultationRatingAnswerModel both embed this type, and ConsultationRatingModel calls its
 * conversion.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestion
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestionType
import com.google.gson.annotations.SerializedName

internal data class ConsultationRatingQuestionModel(
        @SerializedName("id")
        private val id: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("question")
        private val question: String,
        @SerializedName("additional_text")
        private val additionalText: String?,
        @SerializedName("question_type")
        private val questionType: ConsultationRatingQuestionTypeModel,
        @SerializedName("placeholder")
        private val placeholder: String,
        @SerializedName("suggested_answers")
        private val suggestedAnswers: List<ConsultationRatingSuggestedAnswerModel>?,
        @SerializedName("position")
        private val position: Int,
        @SerializedName("total")
        private val total: Int,
        @SerializedName("analytics_screen_name")
        private val analyticsScreenName: String?
) {
    /**
     * additionalText, suggestedAnswers and analyticsScreenName keep their nulls. A null
     * suggestedAnswers list stays null rather than becoming empty, so callers must tell an absent
     * list from an empty one. position and total are copied without any check.
     */
    fun toConsultationRatingQuestion(): ConsultationRatingQuestion =
            ConsultationRatingQuestion(
                    id = id,
                    name = name,
                    question = question,
                    additionalText = additionalText,
                    questionType = when (questionType) {
                        ConsultationRatingQuestionTypeModel.STAR_RATING -> ConsultationRatingQuestionType.STAR_RATING
                        ConsultationRatingQuestionTypeModel.MULTI_SELECT -> ConsultationRatingQuestionType.MULTI_SELECT
                        ConsultationRatingQuestionTypeModel.SINGLE_SELECT -> ConsultationRatingQuestionType.SINGLE_SELECT
                        ConsultationRatingQuestionTypeModel.FREE_TEXT -> ConsultationRatingQuestionType.FREE_TEXT
                        ConsultationRatingQuestionTypeModel.UNKNOWN -> ConsultationRatingQuestionType.UNKNOWN
                    },
                    placeholder = placeholder,
                    suggestedAnswers = suggestedAnswers?.map { it.toConsultationRatingSuggestedAnswer() },
                    position = position,
                    total = total,
                    analyticsScreenName = analyticsScreenName
            )
}
