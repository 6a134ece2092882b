/*
 * Declares the Retrofit endpoints that read and write the demographics resource. Both target the
 * same path and send the same two headers, and differ only in HTTP method.
 */
package com.belvevia.sdk.user.enrollment.demographics.remote

import com.belvevia.sdk.user.enrollment.demographics.request.DemographicRequestModelRoot
import com.belvevia.sdk.user.enrollment.demographics.response.DemographicsModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface DemographicsApi {
    /**
     * The response body is parsed into DemographicsModel, which the gateway then maps to domain
     * objects.
     */
    @GET("user_profiles/v1/patients/main_patient_id_placeholder/demographics")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun fetchDemographics(): Single<DemographicsModel>

    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("user_profiles/v1/patients/main_patient_id_placeholder/demographics")
    fun postDemographics(@Body demographicRequest: DemographicRequestModelRoot): Completable
}
