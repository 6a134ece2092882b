package com.belvevia.sdk.appointment

import androidx.annotation.CheckResult
import com.belvevia.sdk.appointment.booking.domain.output.BookAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.CancelAppointmentOutput
import com.belvevia.sdk.appointment.booking.domain.output.CheckAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentCancellationReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentLowRatingReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplayMediaURLOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplaysOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAvailableDoctorsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetConsultantDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypeOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypesOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDoctorDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetNewAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetPrescriptionOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendAppointmentRatingOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToHomeOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToPharmacyOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateAppointmentGpConsentOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateRecordingConsentOutput
import com.belvevia.sdk.appointment.booking.domain.request.AppointmentRatingRequest
import com.belvevia.sdk.appointment.booking.domain.request.BookAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.domain.request.CheckAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentLowRatingReasonsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplayMediaURLRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplaysRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAvailableDoctorsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetConsultantDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypeRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypesRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetNewAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetPrescriptionRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToHomeRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToPharmacyRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateAppointmentGpConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateRecordingConsentRequest
import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import io.reactivex.disposables.Disposable
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * Appointment SDK API
 */
@Suppress("DeprecatedCallableAddReplaceWith")
interface AppointmentApi {

    /**
     * Get details of a specific appointment
     *
     * @param request [GetAppointmentDetailsRequest]
     * @param output [GetAppointmentDetailsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getAppointmentDetails(request: GetAppointmentDetailsRequest, output: GetAppointmentDetailsOutput): Disposable

    /**
     * Get a list of Appointments
     *
     * @param request [GetAppointmentsRequest]
     * @param output [GetAppointmentsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getAppointments(request: GetAppointmentsRequest, output: GetAppointmentsOutput): Disposable

    /**
     * Get doctor details of a specific appointment
     *
     * @param request [GetDoctorDetailsRequest]
     * @param output [GetDoctorDetailsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getDoctorDetails(request: GetDoctorDetailsRequest, output: GetDoctorDetailsOutput): Disposable

    /**
     * Get a list of Appointment's Replay entities
     *
     * @param request [GetAppointmentReplaysRequest]
     * @param output [GetAppointmentReplaysOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getAppointmentReplays(
        request: GetAppointmentReplaysRequest,
        output: GetAppointmentReplaysOutput
    ): Disposable

    /**
     * Get the media URL of an Appointment's Replay
     *
     * @param request [GetAppointmentReplayMediaURLRequest]
     * @param output [GetAppointmentReplayMediaURLOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getAppointmentReplayMediaURL(
        request: GetAppointmentReplayMediaURLRequest,
        output: GetAppointmentReplayMediaURLOutput
    ): Disposable

    /**
     * Get list of available doctors for the appointment
     *
     * @param request [GetAvailableDoctorsRequest]
     * @param output[GetAvailableDoctorsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getAvailableDoctors(request: GetAvailableDoctorsRequest, output: GetAvailableDoctorsOutput): Disposable

    /**
     * Get a list of possible reasons for appointment's cancellation
     *
     * @param output[GetAppointmentCancellationReasonsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Deprecated("Use AppointmentV2Api instead")
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    fun getAppointmentCancellationReasons(output: GetAppointmentCancellationReasonsOutput): Disposable

    /**
     * Get a list of reasons for a Low rating for a completed Appointment
     *
     * @param request [GetAppointmentLowRatingReasonsRequest]
     * @param output[GetAppointmentLowRatingReasonsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getAppointmentLowRatingReasons(
        request: GetAppointmentLowRatingReasonsRequest,
        output: GetAppointmentLowRatingReasonsOutput
    ): Disposable

    /**
     * Get a list of ways a prescription may be delivered to the patient.
     *
     * @param request [GetDeliveryTypesRequest]
     * @param output[GetDeliveryTypesOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getPrescriptionDeliveryTypes(request: GetDeliveryTypesRequest, output: GetDeliveryTypesOutput): Disposable

    /**
     * Get the delivery type of a prescription.
     *
     * @param request [GetDeliveryTypeRequest]
     * @param output[GetDeliveryTypeOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getPrescriptionDeliveryType(request: GetDeliveryTypeRequest, output: GetDeliveryTypeOutput): Disposable

    /**
     * Get a list of Referral entities belonging to the specified patient
     *
     * @param request [GetReferralsRequest]
     * @param output[GetReferralsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Deprecated("Use AppointmentV2Api instead")
    @Throws(JSONException::class)
    fun getReferrals(request: GetReferralsRequest, output: GetReferralsOutput): Disposable

    /**
     * Download a Referral entity
     *
     * @param request [DownloadReferralRequest]
     * @param output[DownloadReferralOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Deprecated("Use AppointmentV2Api instead")
    @Throws(JSONException::class)
    fun downloadReferral(request: DownloadReferralRequest, output: DownloadReferralOutput): Disposable

    /**
     * Send an Appointment Rating request
     *
     * @param request [AppointmentRatingRequest]
     * @param output[SendAppointmentRatingOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Throws(JSONException::class)
    fun sendAppointmentRating(request: AppointmentRatingRequest, output: SendAppointmentRatingOutput): Disposable

    /**
     * Cancel an Appointment request
     *
     * @param request [CancelAppointmentRequest]
     * @param output[CancelAppointmentOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Deprecated("Use AppointmentV2Api instead")
    fun cancelAppointment(request: CancelAppointmentRequest, output: CancelAppointmentOutput): Disposable

    /**
     * Get an Referral entity belonging to the specified patient
     *
     * @param request [GetReferralRequest]
     * @param output[GetReferralOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    @Deprecated("Use AppointmentV2Api instead")
    @Throws(JSONException::class)
    fun getReferral(request: GetReferralRequest, output: GetReferralOutput): Disposable

    /**
     * Get a prescription.
     *
     * @param request [GetPrescriptionRequest]
     * @param output[GetPrescriptionOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getPrescription(request: GetPrescriptionRequest, output: GetPrescriptionOutput): Disposable

    /**
     * Send a prescription to the patient's home address, instead of sending to a pharmacy.
     *
     * @param request [SendPrescriptionToHomeRequest]
     * @param output[SendPrescriptionToHomeOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun sendPrescriptionToHome(request: SendPrescriptionToHomeRequest, output: SendPrescriptionToHomeOutput): Disposable

    /**
     * Send eprescription to a specific pharmacy.
     *
     * @param request [SendPrescriptionToPharmacyRequest]
     * @param output[SendPrescriptionToPharmacyOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun sendPrescriptionToPharmacy(
        request: SendPrescriptionToPharmacyRequest,
        output: SendPrescriptionToPharmacyOutput
    ): Disposable

    /**
     * Update GP consent for an Appointment
     *
     * @param request [UpdateAppointmentGpConsentRequest]
     * @param output[UpdateAppointmentGpConsentOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun updateSendGpNotesConsent(
        request: UpdateAppointmentGpConsentRequest,
        output: UpdateAppointmentGpConsentOutput
    ): Disposable

    /**
     * Update Recording consent for an Appointment
     * @param request [UpdateRecordingConsentRequest]
     * @param output [UpdateRecordingConsentOutput]
     * @return [Disposable]
     */
    @CheckResult
    fun updateRecordingConsent(
        request: UpdateRecordingConsentRequest,
        output: UpdateRecordingConsentOutput
    ): Disposable

    /**
     * Get details of a consultant
     *
     * @param request [GetConsultantDetailsRequest]
     * @param output[GetConsultantDetailsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getConsultantDetails(request: GetConsultantDetailsRequest, output: GetConsultantDetailsOutput): Disposable

    /**
     * get the details for a new appointment request
     *
     * @param request [GetNewAppointmentDetailsRequest]
     * @param output[GetNewAppointmentDetailsOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun getNewAppointmentDetails(
        request: GetNewAppointmentDetailsRequest,
        output: GetNewAppointmentDetailsOutput
    ): Disposable

    /**
     * Check if the slot is currently available for the new appointment
     *
     * @param request [CheckAppointmentSlotRequest]
     * @param output[CheckAppointmentSlotOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun checkAppointmentSlot(
        request: CheckAppointmentSlotRequest,
        output: CheckAppointmentSlotOutput
    ): Disposable

    /**
     * book an appointment slot booking request
     *
     * @param request [BookAppointmentSlotRequest]
     * @param output[BookAppointmentSlotOutput]
     *
     * @return [Disposable]
     */
    @CheckResult
    fun bookAppointmentSlot(
        request: BookAppointmentSlotRequest,
        output: BookAppointmentSlotOutput
    ): Disposable
}
