/*
 * Declares the Retrofit endpoints for clinical-records login: creating a session from credentials,
 * requesting a nonce for a patient's device, and authenticating that device with a signature. Each
 * is a POST carrying the same two headers. Only createSession wraps its model in Response, so a
 * non-2xx status arrives as a value for the gateway to inspect. For the other two, the RxJava
 * adapter emits such a status as an error.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network

import com.belvevia.sdk.clinicalrecords.login.gateway.network.request.LogInClinicalRecordsRequestModel
import com.belvevia.sdk.clinicalrecords.login.gateway.network.request.LoginClinicalRecordsFingerprintRequestBody
import com.belvevia.sdk.clinicalrecords.login.gateway.network.response.AuthenticationNonceModel
import com.belvevia.sdk.clinicalrecords.login.gateway.network.response.ClinicalTokenKeyModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface LoginClinicalRecordsService {

    @POST("api/v1/sessions")
    @Headers(
            "Service: RUBY",
            "Authorization-Scope: basic"
    )
    fun createSession(
            @Body request: LogInClinicalRecordsRequestModel
    ): Single<Response<PatientWithClinicalRecordsModel>>

    @POST("api/v1/patients/{patientId}/authenticated_devices/{deviceId}/nonce")
    @Headers(
            "Service: RUBY",
            "Authorization-Scope: basic"
    )
    /**
     * Both path segments are filled from the arguments, and the call sends no body.
     */
    fun getNonce(
            @Path("patientId") patientId: String,
            @Path("deviceId") deviceId: String
    ): Single<AuthenticationNonceModel>

    @POST("api/v1/patients/{patientId}/authenticated_devices/authenticate")
    @Headers(
            "Service: RUBY",
            "Authorization-Scope: basic"
    )
    fun authenticateDevice(
            @Path("patientId") patientId: String,
            @Body body: LoginClinicalRecordsFingerprintRequestBody
    ): Single<ClinicalTokenKeyModel>
}
