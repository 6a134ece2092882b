package com.belvevia.sdk.appointment

import androidx.annotation.CheckResult
import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import com.belvevia.sdk.appointment.invite.domain.request.BookAppointmentRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAppointmentInviteRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAvailableSlotsRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetClinicsForInviteRequest
import com.belvevia.sdk.appointment.invite.domain.response.Appointment
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentInvite
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingAnswerRequest
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingRequest
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingAnswerStatus
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestionStatus
import com.belvevia.sdk.appointment.referral.domain.request.DownloadDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferralResult
import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.core.api.Call
import kotlin.Unit

/**
 * Appointment SDK API V2
 */
interface AppointmentV2Api {

    /**
     * returns a list of available [ClinicAppointmentDetails] for the given parameters.
     *
     * @param request [GetClinicsForInviteRequest]
     *
     * @return [Call<List<ClinicAppointmentDetails>>]
     */
    fun getClinicsForInvite(request: GetClinicsForInviteRequest): Call<List<ClinicAppointmentDetails>>

    /**
     * returns a list of available [AppointmentSlot] for the given parameters.
     *
     * @param request [GetAvailableSlotsRequest]
     *
     * @return [Call<List<AppointmentSlot>>]
     */
    fun getAvailableSlots(request: GetAvailableSlotsRequest): Call<List<AppointmentSlot>>

    /**
     * returns an [AppointmentInvite] for the given request.
     *
     * @param request [GetAppointmentInviteRequest]
     *
     * @return [Call<AppointmentInvite>]
     */
    fun getAppointmentInvite(request: GetAppointmentInviteRequest): Call<AppointmentInvite>

    /**
     * creates an appointment for a given request
     *
     * @param request [BookAppointmentRequest]
     *
     * @return [Call<Appointment>]
     */
    fun bookFaceToFaceAppointment(request: BookAppointmentRequest): Call<Appointment>

    /**
     * Get an appointment by providing the appointmentId.
     *
     * @param appointmentId [String]
     *
     * @return [Call<Appointment>]
     */
    fun getAppointment(appointmentId: String): Call<Appointment>

    /**
     * cancel an appointment for the given cancel request
     *
     * @param request [CancelAppointmentRequest]
     *
     * @return [Call<CancelAppointmentResult>]
     */
    fun cancelAppointment(request: CancelAppointmentRequest): Call<CancelAppointmentResult>

    /**
     * Get a list of possible reasons for cancellation of an appointment.
     *
     * @return [Call<List<AppointmentCancellationReason>]
     */
    fun getAppointmentCancellationReasons(): Call<List<AppointmentCancellationReason>>

    /**
     * Get Details of a Doctor.
     *
     * @param request [GetDoctorDetailsRequest]
     * @return [Call<DoctorExtended>]
     */
    fun getDoctorDetails(request: GetDoctorDetailsRequest): Call<DoctorExtended>

    /**
     * Get a list of translation languages.
     *
     * @return [Call<List<String>>]
     */
    @CheckResult
    fun getTranslationLanguages(): Call<List<String>>

    /**
     * returns the consultation rating question status for the given parameters.
     *
     * @param request [ConsultationRatingRequest]
     *
     * @return [Call<ConsultationRatingQuestionStatus>]
     */
    fun getConsultationRatingQuestion(
        request: ConsultationRatingRequest
    ): Call<ConsultationRatingQuestionStatus>

    /**
     * send an answer of consultation rating question
     *
     * @param request [ConsultationRatingAnswerRequest]
     *
     * @return [Call<ConsultationRatingAnswerStatus>]
     */
    fun sendConsultationRatingQuestion(
        request: ConsultationRatingAnswerRequest
    ): Call<ConsultationRatingAnswerStatus>

    /**
     * Get a [List<Referral>] entities belonging to the patient.
     * @param request [GetReferralsRequest]
     * @return [Call<List<Referral>>]
     */
    @CheckResult
    fun getReferralLetters(request: GetReferralsRequest): Call<List<Referral>>

    /**
     * Get a [Referral] entity belonging to the patient by it's ID.
     * @param request [GetReferralRequest]
     * @return [Call<Referral>]
     */
    @CheckResult
    fun getReferralLetter(request: GetReferralRequest): Call<Referral>

    /**
     * Download an [Referral] entity.
     * @param request [DownloadReferralRequest]
     * @return [Call<Unit>]
     */
    @CheckResult
    fun downloadReferralLetter(request: DownloadReferralRequest): Call<Unit>

    /**
     * Start download of a diagnostic referral letter.
     */
    @CheckResult
    fun startDiagnosticReferralLetterDownload(request: DownloadDiagnosticReferralRequest): Call<Unit>

    /**
     * Get a [DiagnosticReferralResult].
     */
    @CheckResult
    fun getDiagnosticReferralLetter(request: GetDiagnosticReferralRequest): Call<DiagnosticReferralResult>
}
