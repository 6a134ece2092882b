/*
 * Retrofit declaration of the patient medications endpoint, where the same path serves reads via
 * GET and batch saves via POST with a JSON body.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network

import com.belvevia.sdk.clinicalrecords.medication.gateway.network.model.MedicationModel
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.request.MedicationsRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MedicationsService {

    /**
     * Retrofit sends both scope values, because repeated header names are added rather than
     * replaced; the Service header is identical for both calls.
     */
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    @GET("api/v1/patients/{patient_id}/medications")
    fun getMedications(@Path("patient_id") patientId: String): Single<List<MedicationModel>>

    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    @POST("api/v1/patients/{patient_id}/medications")
    fun saveMedications(@Path("patient_id") patientId: String,
                        @Body medicationsRequest: MedicationsRequest): Completable
}
