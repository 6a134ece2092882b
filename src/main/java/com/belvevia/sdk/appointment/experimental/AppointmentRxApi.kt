/*
 * Declares the entry point for appointment operations: each method returns a UseCase typed by one
 * request and one status, so a caller first fetches the use case and then runs it with the
 * matching request. The methods take no arguments and hold no state of their own, so they can be
 * called in any order and any number of times. Every request type comes from the booking domain
 * package except GetAppointmentsRequest, which sits beside this interface. Every status type comes
 * from the experimental status package.
 */
package com.belvevia.sdk.appointment.experimental

import com.belvevia.sdk.appointment.booking.domain.request.BookAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.CheckAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetConsultantDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypeRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypesRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetNewAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetPrescriptionRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetTranslatorLanguageRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToHomeRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToPharmacyRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateRecordingConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateSendGpNotesConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateTranslatorLanguageRequest
import com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.experimental.status.BookAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentDetailsStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypeStatus
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypesStatus
import com.belvevia.sdk.appointment.experimental.status.GetNewAppointmentDetailsStatus
import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.appointment.experimental.status.GetTranslatorLanguagesStatus
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToHomeStatus
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToPharmacyStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateSendGpNotesConsentStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateTranslatorLanguageStatus
import com.belvevia.sdk.core.usecase.UseCase

/**
 * Every method is a getter with no parameters, so which operation a caller gets depends only on
 * which method it calls. Its request type then fixes the status type that comes back.
 */
interface AppointmentRxApi {
  /**
   * The recording-consent and translator-language updates are reached through the method names
   * updatedRecordingConsent and updatedTranslatorLanguage exactly as written here. Their request
   * types are UpdateRecordingConsentRequest and UpdateTranslatorLanguageRequest.
   */
  fun updatedRecordingConsent(): UseCase<UpdateRecordingConsentRequest, UpdateRecordingConsentStatus>
  fun updatedTranslatorLanguage(): UseCase<UpdateTranslatorLanguageRequest, UpdateTranslatorLanguageStatus>
  fun getNewAppointmentDetails(): UseCase<GetNewAppointmentDetailsRequest, GetNewAppointmentDetailsStatus>
  fun checkAppointmentSlot(): UseCase<CheckAppointmentSlotRequest, CheckAppointmentSlotStatus>
  fun bookAppointmentSlot(): UseCase<BookAppointmentSlotRequest, BookAppointmentSlotStatus>
  /**
   * This operation takes a GetAppointmentsRequest from this module's experimental request package
   * rather than a booking domain request. That request carries only a patient id.
   */
  fun getAppointments(): UseCase<GetAppointmentsRequest, GetAppointmentsStatus>
  fun getPrescription(): UseCase<GetPrescriptionRequest, GetPrescriptionStatus>
  /**
   * The pharmacy and home prescription operations take distinct request and status types. Passing
   * one operation's request to the other's use case does not compile.
   */
  fun sendPrescriptionToPharmacy(): UseCase<SendPrescriptionToPharmacyRequest, SendPrescriptionToPharmacyStatus>
  fun getAppointmentDetails(): UseCase<GetAppointmentDetailsRequest, GetAppointmentDetailsStatus>
  fun sendPrescriptionToHome(): UseCase<SendPrescriptionToHomeRequest, SendPrescriptionToHomeStatus>
  fun updateSendGpNotesConsent(): UseCase<UpdateSendGpNotesConsentRequest, UpdateSendGpNotesConsentStatus>
  /**
   * The plural and singular delivery-type getters use different request and status types:
   * GetDeliveryTypesRequest here and GetDeliveryTypeRequest on the next line. Swapping them at a
   * call site fails to compile.
   */
  fun getPrescriptionDeliveryTypes(): UseCase<GetDeliveryTypesRequest, GetDeliveryTypesStatus>
  fun getPrescriptionDeliveryType(): UseCase<GetDeliveryTypeRequest, GetDeliveryTypeStatus>
  fun getConsultantDetails(): UseCase<GetConsultantDetailsRequest, GetConsultantDetailsStatus>
  /**
   * The request type is named in the singular, GetTranslatorLanguageRequest, while its status is
   * named in the plural, GetTranslatorLanguagesStatus. Both must be used as named.
   */
  fun getTranslatorLanguages(): UseCase<GetTranslatorLanguageRequest, GetTranslatorLanguagesStatus>
}
