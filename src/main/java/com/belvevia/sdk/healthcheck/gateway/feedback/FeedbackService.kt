/*
 * Retrofit declaration of one POST that sends a rating body to the user-ratings endpoint; the
 * returned Completable only signals success or failure.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.gateway.network.request.HealthCheckRatingRequestModel

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackService {

    @Headers("Service: AI",
            "Authorization-Scope: basic")
    @POST("user-ratings/v1/ratings")
    fun submitRatings(@Body request: HealthCheckRatingRequestModel): Completable

}
