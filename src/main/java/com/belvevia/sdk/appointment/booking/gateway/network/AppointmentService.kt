/*
 * Declares the Retrofit endpoints the booking gateway uses for appointments, availability, video
 * sessions, recordings, reason lists and translation languages. Calls that return data give an
 * RxJava Single of the parsed model. Calls that only change state on the server give a
 * Completable. Every call sends a Service header and an Authorization-Scope header: most use RUBY
 * with basic scope, the translation languages call uses AI, and the patient appointment list also
 * adds clinical scope.
 */
package com.belvevia.sdk.appointment.booking.gateway.network

import com.belvevia.sdk.appointment.booking.gateway.network.requests.BookSlotRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.CancelAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.GpConsentAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.RateAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.RecordingConsentAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.UpdateTranslatorRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentCancellationReasonsModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentListItemModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentLowRatingReasonModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.NewAppointmentDetailsModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.SlotModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.TranslatorLanguagesModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.VideoDetailsModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.VideoSessionsModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Internal, so only code in this module can see it; Retrofit creates the implementation from these
 * annotations.
 */
internal interface AppointmentService {

    /**
     * Uses the same URL as updateAppointment, updateAppointmentStatus and getAppointment. Only the
     * HTTP method (PUT here) and the body type tell these calls apart.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @PUT("api/v1/appointments/{appointment_id}")
    fun replaceAppointment(
        @Path("appointment_id")
        appointmentId: String,
        @Body
        request: GpConsentAppointmentRequestModel
    ): Completable

    /**
     * Returns the choices to offer when cancelling; the id of a chosen reason presumably goes into
     * CancelAppointmentRequestModel.
     */
    @GET("api/v2/reasons/appointment_reasons")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getAppointmentCancellationReasons(): Single<List<AppointmentCancellationReasonsModel>>

    @GET("api/v1/video_sessions/{video_session_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getVideoSession(@Path("video_session_id") videoSessionId: String): Single<VideoSessionsModel>

    @GET("api/v1/recordings/video/{video_archive_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getVideoRecording(@Path("video_archive_id") videoArchiveId: String): Single<VideoDetailsModel>

    /**
     * All five values go into the URL query as strings, so the caller must format date, time and
     * offset. specialistId is nullable, and Retrofit leaves a null query value out of the URL, so
     * passing null searches without a specialist filter.
     */
    @GET("api/v1/availability")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getAvailability(
        @Query("preferred_date") preferredDate: String,
        @Query("preferred_time") preferredTime: String,
        @Query("timezone_offset") offset: String,
        @Query("specialist_id") specialistId: String?,
        @Query("profession") profession: String
    ): Single<List<SlotModel>>

    /**
     * PATCH sends only the fields in the translator body, so other appointment fields are left as
     * they are.
     */
    @PATCH("api/v1/appointments/{appointment_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun updateAppointment(
        @Path("appointment_id") appointmentId: String,
        @Body request: UpdateTranslatorRequestModel
    ): Completable

    /**
     * Same PATCH URL as updateAppointment, but with the recording-consent body.
     */
    @PATCH("api/v1/appointments/{appointment_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun updateAppointmentStatus(
        @Path("appointment_id") appointmentId: String,
        @Body request: RecordingConsentAppointmentRequestModel
    ): Completable

    /**
     * Voice recordings come back as the same VideoDetailsModel type used by getVideoRecording.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v1/recordings/voice/{voice_recording_id}")
    fun getVoiceRecording(@Path("voice_recording_id") voiceRecordingId: String): Single<VideoDetailsModel>

    /**
     * The only call routed with Service AI; its path also lacks the api/ prefix used by the RUBY
     * calls.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("appointments/v1/appointment_translation_languages")
    fun getAppointmentTranslationLanguages(): Single<TranslatorLanguagesModel>

    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v2/patients/{patientId}/appointments/new")
    fun getNewAppointment(@Path("patientId") patientId: String): Single<NewAppointmentDetailsModel>

    /**
     * Despite its name this is a form-encoded POST. The appointment id is an Int sent as a form
     * field, so id 42 goes out as the body appointment_id=42, unlike the other calls that put a
     * String id in the path.
     */
    @FormUrlEncoded
    @POST("api/v2/reasons/low_rating_consultation")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getLowRatingConsultationReasons(@Field("appointment_id") appointmentId: Int):
        Single<List<AppointmentLowRatingReasonModel>>

    /**
     * Retrofit keeps both Authorization-Scope lines because headers with the same name do not
     * overwrite each other, so this request asks for basic and clinical scope together.
     */
    @GET("api/v2/patients/{patient_id}/appointments")
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    fun getPatientAppointments(@Path("patient_id") patientId: String): Single<List<AppointmentListItemModel>>

    /**
     * Posts the rating body to the reviews sub-path; the Completable gives success or error with
     * no payload.
     */
    @POST("api/v1/appointments/{appointment_id}/reviews")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun addAppointmentReview(
        @Path("appointment_id") appointmentId: String,
        @Body request: RateAppointmentRequestModel
    ): Completable

    /**
     * Cancelling is a POST to a cancel sub-path with a reason body, not an HTTP DELETE.
     */
    @POST("api/v1/appointments/{appointment_id}/cancel")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun cancelAppointment(
        @Path("appointment_id") appointmentId: String,
        @Body request: CancelAppointmentRequestModel
    ): Completable

    /**
     * Unlike the other write calls, this returns the created appointment as parsed from the
     * response.
     */
    @POST("api/v1/appointments")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun createAppointment(@Body request: BookSlotRequestModel): Single<AppointmentModel>

    @GET("api/v1/appointments/{appointment_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getAppointment(@Path("appointment_id") appointmentId: String): Single<AppointmentModel>
}
