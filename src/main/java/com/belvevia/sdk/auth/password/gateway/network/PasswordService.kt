/*
 * Retrofit declarations for the two password endpoints, each emitting a single response.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.auth.password.gateway.network.body.CreatePasswordNetworkRequestModel
import com.belvevia.sdk.auth.password.gateway.network.body.ResetPasswordRequestModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PasswordService {
    /**
     * Updating the password is a PATCH on the patient resource, with patient_id filled from
     * patientId. It adds an authorization scope header that the reset call lacks.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @PATCH("api/v1/patients/{patient_id}")
    fun updatePassword(
        @Path("patient_id") patientId: String,
        @Body body: CreatePasswordNetworkRequestModel
    ): Single<PatientModel>

    /**
     * The gateway does not use the returned JsonObject.
     */
    @Headers("Service: RUBY")
    @POST("api/v1/passwords")
    fun resetPassword(@Body body: ResetPasswordRequestModel): Single<JsonObject>
}
