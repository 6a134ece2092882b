/*
 * Retrofit interface that posts a mood trigger request and gets back suggested triggers.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network

import com.belvevia.sdk.healthmanagement.mood.gateway.network.request.MoodTriggersRequestModel
import com.belvevia.sdk.patientmetrics.gateway.network.model.SuggestedMoodTriggersModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface MoodTriggerService {

    /**
     * The whole Retrofit Response is returned, so HTTP errors do not throw here, and callers must
     * check isSuccessful and a body that may be null.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("cm-bff/v1/mood-trigger-suggestion")
    suspend fun suggestTriggers(
        @Body request: MoodTriggersRequestModel
    ): Response<SuggestedMoodTriggersModel>
}
