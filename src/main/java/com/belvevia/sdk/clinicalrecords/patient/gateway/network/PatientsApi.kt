/*
 * Declares the patient HTTP endpoints for Retrofit, which builds the implementation. Every call
 * sends a Service header and one or more Authorization-Scope headers. Suspend methods return the
 * parsed body directly. The others return RxJava types. Methods returning Single<Response<…>> hand
 * non-2xx replies back to the caller rather than failing.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.request.ExternalIdServiceName
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.request.SavePatientWithClinicalRecordsRequestModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.AddFamilyMemberModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.CurrentPatientModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.FamilyAccountModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.GpSurgeryPatientPatchModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.HealthcareIdentifierAttributesModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientPatchModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.SuccessPatientModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.UserExternalIdModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Internal, so it is visible only inside this module.
 */
internal interface PatientsApi {

    /**
     * patientId is substituted into the path. An HTTP error is thrown from the suspend call as an
     * exception.
     */
    @GET("api/v1/patients/{patient_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    suspend fun getPatient(@Path("patient_id") patientId: String): PatientModel

    /**
     * The two Authorization-Scope values are sent as two separate header lines, basic and
     * clinical.
     */
    @GET("api/v1/patients/{patient_id}/clinical")
    @Headers("Service: RUBY", "Authorization-Scope: basic", "Authorization-Scope: clinical")
    fun getClinicalRecord(@Path("patient_id") patientId: String): Single<PatientWithClinicalRecordsModel>

    /**
     * The Response wrapper means an error status does not fail the Single. Callers must check
     * isSuccessful before reading the body.
     */
    @PATCH("api/v1/patients/{patient_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun updatePatientDetails(
        @Path("patient_id") patientId: String,
        @Body patient: GpSurgeryPatientPatchModel
    ): Single<Response<PatientModel>>

    /**
     * This call takes no id, and the server picks the user for the request.
     */
    @GET("api/v1/current_user")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    suspend fun getCurrentUser(): CurrentPatientModel

    /**
     * It uses a different path prefix and Service value from the patient routes. The Completable
     * only signals success or failure and discards any body.
     */
    @DELETE("ai-auth/v2/users/{patient_id}")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun deleteAuthUser(@Path("patient_id") patientId: String): Completable

    /**
     * Any response body is ignored. An error status completes the Completable with an error.
     */
    @PATCH("api/v1/patients/{patient_id}/healthcare_identifiers")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun updateHealthcareIdentifiers(
        @Path("patient_id") patientId: String,
        @Body healthcareIdentifierAttributes: HealthcareIdentifierAttributesModel
    ): Completable

    /**
     * The whole account list arrives as one emission.
     */
    @GET("api/v1/accounts")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getAccounts(): Observable<List<FamilyAccountModel>>

    /**
     * The new member model is serialized as the JSON request body by the configured converter.
     */
    @POST("api/v1/accounts")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun addFamilyMember(@Body familyMember:AddFamilyMemberModel): Single<SuccessPatientModel>

    /**
     * The enum path value is turned into text by Retrofit's string converter, which defaults to
     * toString().
     */
    @GET("id-mapper/v1/external-id/{external_service_name}")
    @Headers("Service: AI", "Authorization-Scope: basic")
    suspend fun getExternalId(
        @Path("external_service_name") externalServiceName: ExternalIdServiceName
    ): UserExternalIdModel

    /**
     * Same URL and verb as updatePatientDetails and updatePatient, but it adds the clinical scope.
     * Errors come back inside the Response.
     */
    @PATCH("api/v1/patients/{patient_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic", "Authorization-Scope: clinical")
    fun savePatientWithClinicalRecords(
        @Path("patient_id") patientId: String,
        @Body patient: SavePatientWithClinicalRecordsRequestModel
    ): Single<Response<PatientWithClinicalRecordsModel>>

    /**
     * Unlike updatePatientDetails, a non-2xx reply fails this Single with an HTTP exception.
     */
    @PATCH("api/v1/patients/{patient_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun updatePatient(
        @Path("patient_id") patientId: String,
        @Body patient: PatientPatchModel
    ): Single<PatientModel>
}
