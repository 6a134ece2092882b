/*
 * Declares Retrofit endpoints for city lookup, enrolment status, NHS pre-registration, postcode
 * eligibility, registration validation and patient transfer. Every method sends a Service: RUBY
 * header, and some also send a basic Authorization-Scope header. Methods return an RxJava Single
 * or Completable, or are suspend functions, so each caller must use the matching async style.
 * Methods that wrap their result in Response hand the HTTP status to the caller instead of failing
 * on a non-2xx reply.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.AggregateRegistrationStatusModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.CityModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.GpahLocationDetailsModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.PostCodeValidationModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PostCodeValidationRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PreRegisterWithNhsRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.RegisterWithNhsNetworkRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.ValidatePartialNhsGpRegistrationRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Network definition for NhsGp Onboarding endpoints.
 */
internal interface NhsGpOnboardingApi {

    /**
     * Takes no parameters and returns the whole city list as one JSON array.
     */
    @Headers("Service: RUBY")
    @GET("api/v2/gp_at_hand_cities.json")
    fun getGpAtHandCities(): Single<List<CityModel>>

    /**
     * patientId fills the {patientId} path segment, and the result has the same model as
     * getCityById.
     */
    @Headers("Service: RUBY")
    @GET("cities/v1/patients/{patientId}")
    fun getCityForPatient(@Path("patientId") patientId: String): Single<GpahLocationDetailsModel>

    @Headers("Service: RUBY", "Accept: application/json", "Authorization-Scope: basic")
    @GET("enrolment/v2/patients/main_patient_id_placeholder/status")
    suspend fun getEnrolmentStatus(): AggregateRegistrationStatusModel

    /**
     * Completable drops any response body, so the caller sees only success or failure.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("api/v2/nhs_gp/pre_registrations.json")
    fun preRegisterWithNhs(
        @Body preRegisterRequestModel: PreRegisterWithNhsRequestModel
    ): Completable

    /**
     * The Response wrapper keeps non-2xx replies as values, so callers must check the status code
     * and allow for a null body.
     */
    @Headers("Service: RUBY")
    @POST("enrolment/v1/eligibility/postcode")
    fun checkPostcodeEligibility(
        @Body postcodeValidationModel: PostCodeValidationRequestModel
    ): Single<Response<PostCodeValidationModel>>

    /**
     * cityId fills the {id} path segment.
     */
    @Headers("Service: RUBY")
    @GET("cities/v1/cities/{id}")
    fun getCityById(@Path("id") cityId: String): Single<GpahLocationDetailsModel>

    /**
     * Response<Void> carries no parsed body, so the outcome can only be read from the status code.
     */
    @Headers("Service: RUBY")
    @POST("api/v2/nhs_gp/validate/registrations")
    suspend fun validateRegistration(
        @Body gatewayRequest: ValidatePartialNhsGpRegistrationRequestModel
    ): Response<Void>

    /**
     * patientId goes in the path and the registration details go in the body; the Response wrapper
     * returns the status together with the parsed patient.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("api/v2/nhs_gp/patients/{patientId}/transfers")
    fun transferPatient(
        @Path("patientId") patientId: String,
        @Body gatewayRequest: RegisterWithNhsNetworkRequestModel
    ): Single<Response<PatientModel>>
}
