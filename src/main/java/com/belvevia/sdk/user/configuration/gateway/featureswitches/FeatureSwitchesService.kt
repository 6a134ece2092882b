/*
 * Retrofit interface for the feature switch endpoint, sending the network and patient ids as query
 * parameters and returning the raw model that the gateway maps.
 */
package com.belvevia.sdk.user.configuration.gateway.featureswitches

import com.belvevia.sdk.user.configuration.gateway.featureswitch.FeatureSwitchesModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

internal interface FeatureSwitchesService {

    /**
     * Fixed headers sent on every call to this endpoint.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v2/feature_switches")
    suspend fun fetchFeatureSwitches(
        @Query("consumer_network_id") consumerNetworkId: String,
        @Query("patient_id") patientId: String
    ): FeatureSwitchesModel
}
