/*
 * Retrofit definitions of the remote doctor endpoints: three list calls, one per doctor category,
 * and one details lookup; each call returns a Single and sends the same two fixed headers.
 */
package com.belvevia.sdk.appointment.doctor.gateway.remote

import com.belvevia.sdk.appointment.doctor.data.model.DoctorDetailsModel
import com.belvevia.sdk.appointment.doctor.data.model.DoctorModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface DoctorsService {

    @GET("api/v1/therapists")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getTherapists(): Single<List<DoctorModel>>

    @GET("api/v1/dietitians")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getDietitians(): Single<List<DoctorModel>>

    /**
     * doctorId fills the path segment, so this call fetches details for one consultant by id.
     */
    @GET("api/v1/consultants/{doctorId}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getConsultantDetails(@Path("doctorId") doctorId: String): Single<DoctorDetailsModel>

    @GET("api/v1/specialists")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getSpecialists(): Single<List<DoctorModel>>
}
