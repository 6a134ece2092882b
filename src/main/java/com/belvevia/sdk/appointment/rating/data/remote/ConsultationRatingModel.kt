/*
 * Holds a Gson-read rating reply made of an optional question and a feedback progress status, and
 * converts it into the gateway response. Each status constant is copied one to one onto the
 * gateway enum. A present question is converted through ConsultationRatingQuestionModel, and a
 * missing one stays null.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.belvevia.sdk.appointment.rating.gateway.ConsultationRatingFeedbackStatus
import com.belvevia.sdk.appointment.rating.gateway.ConsultationRatingQuestionGatewayResponse
import com.google.gson.annotations.SerializedName

internal data class ConsultationRatingModel(
        @SerializedName("question")
        private val question: ConsultationRatingQuestionModel?,
        @SerializedName("feedback_progress_status")
        private val feedbackStatusModel: FeedbackProgressStatus
) {

    fun toConsultationRatingModel(): ConsultationRatingQuestionGatewayResponse =
            ConsultationRatingQuestionGatewayResponse(
                    status = when (feedbackStatusModel) {
                        FeedbackProgressStatus.IN_PROGRESS -> ConsultationRatingFeedbackStatus.IN_PROGRESS
                        FeedbackProgressStatus.COMPLETED -> ConsultationRatingFeedbackStatus.COMPLETED
                        FeedbackProgressStatus.EXPIRED -> ConsultationRatingFeedbackStatus.EXPIRED
                        FeedbackProgressStatus.UNKNOWN -> ConsultationRatingFeedbackStatus.UNKNOWN
                    },
                    question = question?.toConsultationRatingQuestion()
            )
}
