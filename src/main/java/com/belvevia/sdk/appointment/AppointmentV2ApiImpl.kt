/*
 * Implements AppointmentV2Api by forwarding each method to one of six injected collaborators, with
 * the work placed inside a wrapCall block so that every method returns a Call of the result type.
 * Gateways that return RxJava 2 sources are bridged with the coroutine await extension inside the
 * block. The invite repository, the cancellation use case, the rating service and the diagnostic
 * referral getter are called directly, without await. Only the two consultation rating methods
 * reshape results, turning a backend status or a nullable conversation into sealed result types.
 * The rest pass request fields through and return the collaborator's value as is. The class keeps
 * no state of its own beyond the injected dependencies.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.booking.usecase.CancelAppointmentUseCase
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import com.belvevia.sdk.appointment.invite.domain.request.BookAppointmentRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAppointmentInviteRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAvailableSlotsRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetClinicsForInviteRequest
import com.belvevia.sdk.appointment.invite.domain.response.Appointment
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentInvite
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails
import com.belvevia.sdk.appointment.invite.data.AppointmentInviteRepository
import com.belvevia.sdk.appointment.invite.data.availability.GetAvailableSlotsRequest as GetAvailableSlotsRequest2
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingAnswerRequest
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingRequest
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingAnswerStatus
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestionStatus
import com.belvevia.sdk.appointment.rating.service.ConsultationRatingService
import com.belvevia.sdk.appointment.rating.gateway.ConsultationRatingFeedbackStatus
import com.belvevia.sdk.appointment.referral.domain.request.DownloadDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferralResult
import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

/**
 * Built through javax.inject constructor injection. The invite repository serves booking, single
 * appointments, invites, slots and clinics. The referral gateway serves every referral read and
 * download. The appointments gateway serves both list lookups.
 */
internal class AppointmentV2ApiImpl @Inject constructor(
    private val inviteGateway: AppointmentInviteRepository,
    private val consultationRatingGateway: ConsultationRatingService,
    private val cancelAppointmentUseCase: CancelAppointmentUseCase,
    private val appointmentsGateway: AppointmentsGateway,
    private val referralGateway: ReferralGateway,
    private val doctorsGateway: DoctorsGateway
) : AppointmentV2Api {

    override fun bookFaceToFaceAppointment(request: BookAppointmentRequest): Call<Appointment> = wrapCall {
        // The whole request object is handed over unchanged, and the repository's appointment
        // becomes the Call's value.
        inviteGateway.bookAppointment(request)
    }

    override fun cancelAppointment(
        request: CancelAppointmentRequest
    ): Call<CancelAppointmentResult> = wrapCall {
        // Cancellation goes through a use case rather than a gateway, and its
        // CancelAppointmentResult is returned without mapping.
        cancelAppointmentUseCase.cancelAppointment(request)
    }

    override fun downloadReferralLetter(request: DownloadReferralRequest): Call<Unit> = wrapCall {
        // Both the appointment id and the referral id come from the request; nothing is returned
        // beyond completion, matching the Unit result type.
        referralGateway.downloadReferral(request.appointmentId, request.referralId).await()
    }

    override fun getAppointment(appointmentId: String): Call<Appointment> = wrapCall {
        inviteGateway.getAppointment(appointmentId)
    }

    override fun getAppointmentCancellationReasons(): Call<List<AppointmentCancellationReason>> = wrapCall {
        appointmentsGateway.getCancellationReasons().await()
    }

    override fun getAppointmentInvite(request: GetAppointmentInviteRequest): Call<AppointmentInvite> = wrapCall {
        // Only the invite id is read from the request; any other fields it may carry are not used
        // here.
        inviteGateway.getAppointmentInvite(request.appointmentInviteId)
    }

    override fun getAvailableSlots(request: GetAvailableSlotsRequest): Call<List<AppointmentSlot>> = wrapCall {
        // The public request is converted into the data-layer request of the same simple name,
        // imported under an alias. The arguments are positional: invite id, clinic id, from, to.
        // Reordering the constructor parameters of either class would silently swap values.
        inviteGateway.getAppointmentSlots(GetAvailableSlotsRequest2(
            request.appointmentInviteId,
            request.clinicId,
            request.from,
            request.to
        ))
    }

    override fun getClinicsForInvite(request: GetClinicsForInviteRequest): Call<List<ClinicAppointmentDetails>> =
        wrapCall { inviteGateway.getClinicAppointmentDetails(request.appointmentInviteId) }

    override fun getConsultationRatingQuestion(
        request: ConsultationRatingRequest
    ): Call<ConsultationRatingQuestionStatus> = wrapCall {
        // Fetches the next question for the consultation, then chooses the result case from the
        // response status.
        val response = consultationRatingGateway.getNextQuestion(request.consultationId)
        when (response.status) {
            // A question is expected whenever the status is IN_PROGRESS. If it is null here, the
            // non-null assertion throws a NullPointerException inside the wrapCall block.
            ConsultationRatingFeedbackStatus.IN_PROGRESS -> ConsultationRatingQuestionStatus.AvailableQuestion(
                response.question!!
            )
            ConsultationRatingFeedbackStatus.COMPLETED -> ConsultationRatingQuestionStatus.NoQuestionAvailable
            ConsultationRatingFeedbackStatus.EXPIRED -> ConsultationRatingQuestionStatus.Expired
            else -> throw RuntimeException("Unknown response from the backend $response ")
        }
    }

    override fun getDiagnosticReferralLetter(
        request: GetDiagnosticReferralRequest
    ): Call<DiagnosticReferralResult> = wrapCall {
        referralGateway.getDiagnosticReferral(request.appointmentId)
    }

    override fun getDoctorDetails(
        request: GetDoctorDetailsRequest
    ): Call<DoctorExtended> = wrapCall {
        // The doctor id is taken from the request, and the awaited Rx result is the DoctorExtended
        // returned.
        doctorsGateway.getDoctorDetails(request.doctorId).await()
    }

    override fun getReferralLetter(request: GetReferralRequest): Call<Referral> = wrapCall {
        referralGateway.getReferral(request.appointmentId, request.referralId).await()
    }

    override fun getReferralLetters(
        request: GetReferralsRequest
    ): Call<List<Referral>> = wrapCall {
        // Returns every referral for the appointment, as the list produced by the gateway.
        referralGateway.getReferrals(request.appointmentId).await()
    }

    override fun getTranslationLanguages(): Call<List<String>> = wrapCall {
        // Returns the string list from getReasonCodes unchanged.
        appointmentsGateway.getReasonCodes().await()
    }

    override fun sendConsultationRatingQuestion(
        request: ConsultationRatingAnswerRequest
    ): Call<ConsultationRatingAnswerStatus> = wrapCall {
        // A non-null conversation means another question follows and is wrapped as
        // AvailableQuestion. A null result maps to NoQuestionAvailable rather than an error.
        val conversation = consultationRatingGateway.submitAnswer(request)
        if (conversation != null) ConsultationRatingAnswerStatus.AvailableQuestion(conversation)
        else ConsultationRatingAnswerStatus.NoQuestionAvailable
    }

    override fun startDiagnosticReferralLetterDownload(
        request: DownloadDiagnosticReferralRequest
    ): Call<Unit> = wrapCall {
        // Only the appointment id is needed, since there is one diagnostic referral per
        // appointment in this call.
        referralGateway.downloadDiagnosticReferral(request.appointmentId).await()
    }
}
