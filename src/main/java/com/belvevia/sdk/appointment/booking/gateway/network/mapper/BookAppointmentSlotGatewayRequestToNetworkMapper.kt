/*
 * Builds the network booking request from a gateway request. It splits the chosen epoch time into
 * separate date and time strings, adds the time zone offset from DateUtils for the same Date,
 * base64-encodes an optional image read from a local path, and converts the doctor type and medium
 * to their wire strings. Everything goes into one AppointmentRequestModel wrapped in
 * BookSlotRequestModel.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.appointment.booking.gateway.request.BookAppointmentSlotGatewayRequest
import com.belvevia.sdk.appointment.booking.gateway.network.requests.AppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.BookSlotRequestModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.io.Base64Encoder

import java.util.Date

import javax.inject.Inject

internal class BookAppointmentSlotGatewayRequestToNetworkMapper @Inject constructor(
    private val base64Encoder: Base64Encoder,
    private val doctorTypeToNetworkMapper: DoctorTypeToNetworkMapper,
    private val dateUtils: DateUtils
) : Mapper<BookAppointmentSlotGatewayRequest, BookSlotRequestModel> {

    override fun map(from: BookAppointmentSlotGatewayRequest): BookSlotRequestModel {
        // appointmentTime is used as epoch milliseconds, the unit java.util.Date takes.
        val selectedAppointmentTime = Date(from.appointmentTime)
        // The DATE_AND_TIME text is split on spaces, with the date at index 0 and the time at
        // index 1. A null formatting result throws, and a result without a space has no index 1
        // and throws IndexOutOfBoundsException.
        val selectedDateTime = dateUtils.parse(
            selectedAppointmentTime,
            DateFormatType.DATE_AND_TIME
        )!!.split(" ")
        val selectedDate = selectedDateTime[0]
        val selectedTime = selectedDateTime[1]
        // This gets the same Date as the date and time strings, so all three describe one instant.
        val tzOffset: String = dateUtils.getCurrentTimeZoneOffset(
            selectedAppointmentTime
        )
        val doctorId = from.doctorId
        // Without an image path the request carries no image; with one, the file at that path is
        // base64-encoded.
        val selectedImage = if (from.imagePath != null) {
            base64Encoder.getBase64FromImagePath(
                from.imagePath!!
            )
        } else {
            null
        }
        val selectedProfession = doctorTypeToNetworkMapper.map(
            from.doctorType
        )

        // Exhaustive over the enum, so a new medium will not compile here until it gets a wire
        // value. In-person is sent as "physical", the value AppointmentMediumMapper reads back.
        val selectedMedium: String = when (from.medium) {
            AppointmentMedium.VIDEO_CALL -> "video"
            AppointmentMedium.VOICE_CALL -> "voice"
            AppointmentMedium.IN_PERSON -> "physical"
        }

        // The caller must set notes; a null value throws NullPointerException before the request
        // is built.
        val notes = from.notes!!
        val patientId = from.patientId
        val sendConsultationNotesConsent = from.sendConsultationNotesConsent
        val languageRequested = from.languageRequested

        // Arguments are positional and must follow AppointmentRequestModel's parameter order.
        return BookSlotRequestModel(
            AppointmentRequestModel(
                patientId,
                selectedMedium,
                selectedProfession,
                doctorId,
                selectedDate,
                selectedTime,
                tzOffset,
                notes,
                selectedImage,
                sendConsultationNotesConsent,
                languageRequested
            )
        )
    }
}
