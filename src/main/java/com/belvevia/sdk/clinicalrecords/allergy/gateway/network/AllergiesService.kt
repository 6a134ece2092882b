/*
 * Retrofit endpoints for one patient's allergies: POST sends the whole list in a single body and
 * completes with no result, and GET returns the raw network models.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network

import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.request.SaveAllergiesRequestModel
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.response.AllergyModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API service for [Allergy]s.
 */
interface AllergiesService {

    /**
     * Retrofit keeps both Authorization-Scope entries rather than overwriting one, so each request
     * carries two headers of that name.
     */
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    @POST("api/v1/patients/{patient_id}/allergies")
    fun saveAllergies(
        @Path("patient_id") patientId: String,
        @Body request: SaveAllergiesRequestModel
    ): Completable

    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    /**
     * Same path as the save call, with the patient_id segment filled from patientId.
     */
    @GET("api/v1/patients/{patient_id}/allergies")
    fun getAllergies(
        @Path("patient_id") patientId: String
    ): Single<List<AllergyModel>>
}
