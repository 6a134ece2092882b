/*
 * Fulfils AppointmentInviteRepository by calling AppointmentInviteApi and turning each response
 * model into a domain object through its mapping extension. Clinic details also need DateUtils and
 * the opening-periods mapper, and slot requests have their date bounds passed through DateUtils
 * first. Only bookAppointment translates failures; the other methods let network and parsing
 * exceptions reach the caller unchanged. Gson is used only to read the error body of a failed
 * booking.
 */
package com.belvevia.sdk.appointment.invite.data.network

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.invite.data.AppointmentInviteRepository
import com.belvevia.sdk.appointment.invite.data.availability.GetAvailableSlotsRequest
import com.belvevia.sdk.appointment.invite.data.model.AppointmentType
import com.belvevia.sdk.appointment.invite.data.model.ErrorModel
import com.belvevia.sdk.appointment.invite.request.AppointmentRequestModel
import com.belvevia.sdk.appointment.invite.domain.request.BookAppointmentRequest
import com.belvevia.sdk.appointment.invite.domain.response.Appointment
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentInvite
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.belvevia.sdk.appointment.invite.domain.response.CanNotBookAppointmentException
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails
import com.belvevia.sdk.appointment.invite.domain.response.TimeSlotNotAvailableException
import com.belvevia.sdk.maps.place.mapping.OpeningPeriodsMapper
import com.google.gson.Gson
import javax.inject.Inject
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal class AppointmentInviteRepositoryImpl @Inject constructor(
    private val inviteService: AppointmentInviteApi,
    private val dateUtils: DateUtils,
    private val openingPeriodsForDayResponseMapper: OpeningPeriodsMapper,
    private val gson: Gson
) : AppointmentInviteRepository {

    override suspend fun getAppointmentInvite(appointmentInviteId: String): AppointmentInvite {
        return inviteService.getAppointmentInvite(appointmentInviteId).toAppointmentInvite()
    }

    override suspend fun getClinicAppointmentDetails(appointmentInviteId: String): List<ClinicAppointmentDetails> {
        return inviteService.getClinics(appointmentInviteId).toClinicAppointmentDetails(dateUtils, openingPeriodsForDayResponseMapper)
    }

    override suspend fun getAppointmentSlots(request: GetAvailableSlotsRequest): List<AppointmentSlot> {
        // Both bounds go through dateUtils.parse with the ISO 8601 format type. A null result
        // fails at !! with NullPointerException before any call is made, and available_only is
        // always sent as true.
        return inviteService.getAppointmentSlots(
            request.appointmentInviteId,
            request.clinicId,
            dateUtils.parse(request.from, DateFormatType.ISO_8601_STRING_DATE_FORMAT)!!,
            dateUtils.parse(request.to, DateFormatType.ISO_8601_STRING_DATE_FORMAT)!!,
            true
        ).toAppointmentSlots()
    }

    /**
     * Every failure other than cancellation reaches the caller as CanNotBookAppointmentException or
     * TimeSlotNotAvailableException.
     */
    override suspend fun bookAppointment(request: BookAppointmentRequest): Appointment {
        return try {
            // Arguments are positional, so their order must match AppointmentRequestModel's
            // constructor, and the appointment type is always FACE_TO_FACE.
            val appointmentRequestModel = AppointmentRequestModel(
                request.inviteId,
                request.dateTime,
                request.clinicId,
                request.consultantId,
                AppointmentType.FACE_TO_FACE,
                request.patientId,
                request.patientNotes
            )

            inviteService.createAppointment(appointmentRequestModel).toAppointment()
        } catch (httpException: HttpException) {
            // A missing response or error body leaves errorCode null, which falls through to the
            // else branch.
            val errorCode = httpException.response()?.errorBody()?.charStream()?.let {
                gson.fromJson(it, ErrorModel::class.java)?.error
            }
            // For example, an error of exactly "slot_unavailable" becomes
            // TimeSlotNotAvailableException, while null or any other code becomes
            // CanNotBookAppointmentException carrying that code.
            when (errorCode) {
                "slot_unavailable" -> throw TimeSlotNotAvailableException(errorCode)
                else -> throw CanNotBookAppointmentException(errorCode)
            }
        } catch (cancellation: CancellationException) {
            // Cancellation must be rethrown before the Throwable branch, otherwise a cancelled
            // coroutine would surface as a booking failure.
            throw cancellation
        } catch (exception: Throwable) {
            throw CanNotBookAppointmentException(exception.message)
        }
    }

    override suspend fun getAppointment(appointmentId: String): Appointment {
        // Asks the server to embed clinical notes and further information URLs in the returned
        // appointment.
        return inviteService.getAppointment(
            appointmentId, listOf("clinical_notes", "further_information_urls")
        ).toAppointment()
    }
}
