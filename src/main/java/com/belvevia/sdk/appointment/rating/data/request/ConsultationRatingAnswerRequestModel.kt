/*
 * Gson body for submitting one rating answer, with each property mapped to the snake_case JSON key
 * in its annotation; rating, answerIds and comments may be null.
 */
package com.belvevia.sdk.appointment.rating.data.request

import com.google.gson.annotations.SerializedName

internal data class ConsultationRatingAnswerRequestModel(
    @SerializedName("consultation_id") val consultationId: String,
    @SerializedName("question_id") val questionId: String,
    @SerializedName("client_id") val patientId: String,
    @SerializedName("rating") val rating: String?,
    @SerializedName("answer_ids") val answerIds: List<String>?,
    @SerializedName("comments") val comments: List<String>?,
    @SerializedName("client_type") val clientType: String = "member"
)
