/*
 * Declares the HTTP calls behind appointment invites: reading an invite, its clinics and its
 * slots, creating an appointment, and reading one back. Retrofit generates the implementation.
 * Each suspend function returns the parsed response model, or throws HttpException on a non-2xx
 * status, which the repository handles only for booking.
 */
package com.belvevia.sdk.appointment.invite.data.network

import com.belvevia.sdk.appointment.invite.data.model.AppointmentInviteModel
import com.belvevia.sdk.appointment.invite.data.model.AppointmentModel
import com.belvevia.sdk.appointment.invite.data.model.AppointmentSlotsModel
import com.belvevia.sdk.appointment.invite.data.model.ClinicsModel
import com.belvevia.sdk.appointment.invite.request.AppointmentRequestModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit service for the appointment invite endpoints of the clinical services gateway.
internal interface AppointmentInviteApi {

    /**
     * Each endpoint carries the same two static headers, and Retrofit adds them verbatim to every
     * request.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}")
    suspend fun getAppointmentInvite(
        @Path("appointmentInviteId") appointmentInviteId: String
    ): AppointmentInviteModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}/clinics")
    suspend fun getClinics(
        @Path("appointmentInviteId") appointmentInviteId: String
    ): ClinicsModel

    /**
     * The time bounds go out as strings exactly as given, and a null availableOnly makes Retrofit
     * drop the available_only parameter entirely.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}/appointment_slots")
    suspend fun getAppointmentSlots(
        @Path("appointmentInviteId") appointmentInviteId: String,
        @Query("clinic_id") clinicId: String,
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("available_only") availableOnly: Boolean?
    ): AppointmentSlotsModel

    @Headers("Service: AI", "Authorization-Scope: basic")
    @POST("clinical-services-gateway/v1/appointments")
    suspend fun createAppointment(@Body request: AppointmentRequestModel): AppointmentModel

    /**
     * Retrofit writes one include parameter per list element, so a two-entry list becomes
     * include=a&include=b.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("clinical-services-gateway/v1/appointments/{appointmentId}")
    suspend fun getAppointment(
        @Path("appointmentId") appointmentId: String,
        @Query("include") include: List<String>
    ): AppointmentModel
}
