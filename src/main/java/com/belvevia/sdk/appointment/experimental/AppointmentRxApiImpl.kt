/*
 * Implements the appointment API by handing out use-case objects that the dependency injector
 * builds and passes in. Each override returns one constructor-injected field unchanged, so a
 * getter does no work and never creates a use case. Every caller of the same getter therefore
 * shares one instance for the life of this object. Because the class is internal, code outside the
 * module reaches these use cases only through AppointmentRxApi. Because the constructor carries
 * the Inject annotation, the injector must be able to supply all fifteen dependencies before any
 * getter can be used.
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
import com.belvevia.sdk.appointment.booking.usecase.BookAppointmentSlotUseCase
import com.belvevia.sdk.appointment.booking.usecase.CheckAppointmentSlotUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetAppointmentDetailsUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetAppointmentsUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetConsultantDetailsUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetDeliveryTypeUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetDeliveryTypesUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetNewAppointmentDetailsUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetPrescriptionUseCase
import com.belvevia.sdk.appointment.booking.usecase.GetTranslatorLanguagesUseCase
import com.belvevia.sdk.appointment.booking.usecase.SendPrescriptionToHomeUseCase
import com.belvevia.sdk.appointment.booking.usecase.SendPrescriptionToPharmacyUseCase
import com.belvevia.sdk.appointment.booking.usecase.UpdateRecordingConsentUseCase
import com.belvevia.sdk.appointment.booking.usecase.UpdateSendGpNotesConsentUseCase
import com.belvevia.sdk.appointment.booking.usecase.UpdateTranslatorLanguageUseCase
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
import javax.inject.Inject

/**
 * Each parameter type must be a subtype of the UseCase type that its getter declares, or the
 * expression-bodied override will not compile. Adding an operation therefore means a new parameter
 * here, a new method on the interface and a new override below.
 */
internal class AppointmentRxApiImpl @Inject constructor(
  private val updateRecordingConsentUseCase: UpdateRecordingConsentUseCase,
  private val updateTranslatorLanguageUseCase: UpdateTranslatorLanguageUseCase,
  private val getNewAppointmentDetailsUseCase: GetNewAppointmentDetailsUseCase,
  private val checkAppointmentSlotUseCase: CheckAppointmentSlotUseCase,
  private val bookAppointmentSlotUseCase: BookAppointmentSlotUseCase,
  private val getAppointmentsUseCase: GetAppointmentsUseCase,
  private val getPrescriptionUseCase: GetPrescriptionUseCase,
  private val sendPrescriptionToPharmacyUseCase: SendPrescriptionToPharmacyUseCase,
  private val getAppointmentDetailsUseCase: GetAppointmentDetailsUseCase,
  private val sendPrescriptionToHomeUseCase: SendPrescriptionToHomeUseCase,
  private val updateSendGpNotesConsentUseCase: UpdateSendGpNotesConsentUseCase,
  private val getDeliveryTypesUseCase: GetDeliveryTypesUseCase,
  private val getDeliveryTypeUseCase: GetDeliveryTypeUseCase,
  private val consultantDetailsUseCase: GetConsultantDetailsUseCase,
  private val getTranslatorLanguagesUseCase: GetTranslatorLanguagesUseCase
) : AppointmentRxApi {

  /**
   * The overrides are ordered by name rather than in the interface's order. Each one only returns
   * its field, so reordering them changes nothing.
   */
  override fun bookAppointmentSlot(): UseCase<BookAppointmentSlotRequest, BookAppointmentSlotStatus> =
      bookAppointmentSlotUseCase

  override fun checkAppointmentSlot(): UseCase<CheckAppointmentSlotRequest, CheckAppointmentSlotStatus> =
      checkAppointmentSlotUseCase

  override fun getAppointmentDetails(): UseCase<GetAppointmentDetailsRequest, GetAppointmentDetailsStatus> =
      getAppointmentDetailsUseCase

  /**
   * GetAppointmentsUseCase is imported from the booking package, yet the declared request type is
   * GetAppointmentsRequest from the experimental request package. That use case must accept this
   * request type for the line to compile.
   */
  override fun getAppointments(): UseCase<GetAppointmentsRequest, GetAppointmentsStatus> =
      getAppointmentsUseCase

  /**
   * This operation is served by the field consultantDetailsUseCase, which holds the injected
   * GetConsultantDetailsUseCase.
   */
  override fun getConsultantDetails(): UseCase<GetConsultantDetailsRequest, GetConsultantDetailsStatus> =
      consultantDetailsUseCase

  override fun getNewAppointmentDetails(): UseCase<GetNewAppointmentDetailsRequest, GetNewAppointmentDetailsStatus> =
      getNewAppointmentDetailsUseCase

  override fun getPrescription(): UseCase<GetPrescriptionRequest, GetPrescriptionStatus> =
      getPrescriptionUseCase

  /**
   * The singular interface name maps to GetDeliveryTypeUseCase here, and the plural name maps to
   * GetDeliveryTypesUseCase below. Keep each pairing aligned, because the two differ in both their
   * request and their status types.
   */
  override fun getPrescriptionDeliveryType(): UseCase<GetDeliveryTypeRequest, GetDeliveryTypeStatus> =
      getDeliveryTypeUseCase

  override fun getPrescriptionDeliveryTypes(): UseCase<GetDeliveryTypesRequest, GetDeliveryTypesStatus> =
      getDeliveryTypesUseCase

  /**
   * The translator-language lookup pairs the singular GetTranslatorLanguageRequest with the plural
   * GetTranslatorLanguagesStatus. The injected GetTranslatorLanguagesUseCase must match that exact
   * pair.
   */
  override fun getTranslatorLanguages(): UseCase<GetTranslatorLanguageRequest, GetTranslatorLanguagesStatus> =
      getTranslatorLanguagesUseCase

  /**
   * The home delivery and pharmacy operations are backed by separate injected use cases. Changing
   * one of them leaves the other untouched.
   */
  override fun sendPrescriptionToHome(): UseCase<SendPrescriptionToHomeRequest, SendPrescriptionToHomeStatus> =
      sendPrescriptionToHomeUseCase

  override fun sendPrescriptionToPharmacy(): UseCase<SendPrescriptionToPharmacyRequest, SendPrescriptionToPharmacyStatus> =
      sendPrescriptionToPharmacyUseCase

  /**
   * This getter returns the GP-notes consent update. Despite the similar naming, it is independent
   * of the recording-consent update two overrides below.
   */
  override fun updateSendGpNotesConsent(): UseCase<UpdateSendGpNotesConsentRequest, UpdateSendGpNotesConsentStatus> =
      updateSendGpNotesConsentUseCase

  /**
   * The method name updatedRecordingConsent comes from the interface and must stay as written
   * there. It returns the injected UpdateRecordingConsentUseCase.
   */
  override fun updatedRecordingConsent(): UseCase<UpdateRecordingConsentRequest, UpdateRecordingConsentStatus> =
      updateRecordingConsentUseCase

  /**
   * The method name updatedTranslatorLanguage likewise follows the interface. It hands back the
   * injected UpdateTranslatorLanguageUseCase unchanged.
   */
  override fun updatedTranslatorLanguage(): UseCase<UpdateTranslatorLanguageRequest, UpdateTranslatorLanguageStatus> =
      updateTranslatorLanguageUseCase
}
