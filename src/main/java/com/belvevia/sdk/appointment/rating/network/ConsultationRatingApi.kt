/*
 * Declares the Retrofit endpoints for rating feedback as suspend calls that send the same Service
 * and Authorization-Scope headers. One posts an answer, and the other fetches the next question
 * for a consultation.
 */
package com.belvevia.sdk.appointment.rating.network

import com.belvevia.sdk.appointment.rating.data.request.ConsultationRatingAnswerRequestModel
import com.belvevia.sdk.appointment.rating.data.remote.ConsultationRatingAnswerModel
import com.belvevia.sdk.appointment.rating.data.remote.ConsultationRatingModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ConsultationRatingApi {

    @POST("multimedia-metrics/v1/feedback")
    @Headers(*[
        "Service: AI",
        "Authorization-Scope: basic"
    ])
    /**
     * The converter serializes the body, and the decoded response can carry the next question to
     * ask.
     */
    suspend fun submitFeedback(
        @Body request: ConsultationRatingAnswerRequestModel,
    ): ConsultationRatingAnswerModel

    @GET("multimedia-metrics/v1/next_feedback_question")
    @Headers(*[
        "Service: AI",
        "Authorization-Scope: basic"
    ])
    /**
     * Both values are sent as query parameters, and the remote service passes member as the client
     * type.
     */
    suspend fun getNextFeedbackQuestion(
        @Query("consultation_id") consultationId: String,
        @Query("client_type") clientType: String
    ): ConsultationRatingModel
}
