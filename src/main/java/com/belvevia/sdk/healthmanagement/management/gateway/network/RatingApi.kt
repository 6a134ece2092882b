/*
 * Retrofit declaration of the feedback endpoint, a POST that sends the rating request model as its
 * body.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.request.HealthManagementRatingRequestModel
import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RatingApi {
    /**
     * Both fixed headers go on every call, and the Completable reports only success or error.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("cm-bff/v1/feedbacks")
    fun postFeedback(@Body ratingParams: HealthManagementRatingRequestModel): Completable
}
