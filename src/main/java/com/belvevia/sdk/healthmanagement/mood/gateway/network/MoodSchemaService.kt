/*
 * Retrofit interface that fetches the mood schema as its raw network model.
 */
package com.belvevia.sdk.healthmanagement.mood.gateway.network

import com.belvevia.sdk.healthmanagement.mood.gateway.network.response.MoodSchemaModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

internal interface MoodSchemaService {

    /**
     * Both headers are fixed on every call, and the Single emits once with the parsed body.
     */
    @GET("cm-bff/v1/mood/schema")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun getMoodSchema(): Single<MoodSchemaModel>
}
