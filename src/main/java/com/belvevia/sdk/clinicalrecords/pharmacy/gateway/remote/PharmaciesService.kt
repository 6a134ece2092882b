/*
 * Declares the Retrofit HTTP endpoints behind the pharmacy gateway, all under the patient's
 * pharmacies path: a POST that creates from a request body, a DELETE by pharmacy id and a GET that
 * lists. Every call sends the same two static headers, and Retrofit fills each path placeholder
 * from the matching @Path argument.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote

import com.belvevia.sdk.clinicalrecords.pharmacy.remote.request.SavePharmacyRequestModel
import com.belvevia.sdk.clinicalrecords.pharmacy.remote.response.PharmacyModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service representation of [PharmacyGateway]
 */
internal interface PharmaciesService {
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("api/v2/patients/{patient_id}/pharmacies")
    fun savePharmacy(@Path("patient_id") patientId: String,
                     @Body request: SavePharmacyRequestModel): Single<PharmacyModel>

    /**
     * Returned as a Completable, so callers learn only whether the delete succeeded or failed.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @DELETE("api/v2/patients/{patient_id}/pharmacies/{pharmacy_id}")
    fun deletePharmacy(@Path("patient_id") patientId: String,
                       @Path("pharmacy_id") pharmacyId: String): Completable

    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v2/patients/{patient_id}/pharmacies")
    fun getPharmacies(@Path("patient_id") patientId: String): Single<List<PharmacyModel>>
}
