/*
 * Holds one selectable answer offered for a rating question and copies its id and text unchanged
 * into the domain ConsultationRatingSuggestedAnswer.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingSuggestedAnswer
import com.google.gson.annotations.SerializedName

internal data class ConsultationRatingSuggestedAnswerModel(
    @SerializedName("id")
    private val id: String,
    @SerializedName("answer")
    private val answer: String
) {
    fun toConsultationRatingSuggestedAnswer(): ConsultationRatingSuggestedAnswer =
        ConsultationRatingSuggestedAnswer(id = id, answer = answer)
}
