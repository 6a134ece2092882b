/*
 * Parses a clinic record that includes a booking window and opening hours, and turns it into a
 * domain ClinicAppointmentDetails. The conversion builds a Clinic from the plain fields. It then
 * parses the two time strings with the DateUtils it is given and maps the opening hours through
 * the given OpeningPeriodsMapper. Both helpers arrive as arguments, so the model itself holds no
 * services and can be parsed by Gson alone.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.invite.domain.response.Clinic
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails
import com.belvevia.sdk.maps.place.mapping.OpeningPeriodsMapper
import com.belvevia.sdk.maps.place.service.remote.response.OpeningPeriodResponseModel
import com.google.gson.annotations.SerializedName

internal data class ClinicAppointmentDetailsModel(
    @SerializedName("id") val clinicId: String,
    @SerializedName("name") val name: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address") val address: AddressModel,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("arrival_instructions") val arrivalInstructions: String,
    @SerializedName("first_available_time") val firstAvailableTime: String?,
    @SerializedName("last_slot_time") val lastAvailableTime: String?,
    @SerializedName("opening_hours") val openingHourModels: List<OpeningPeriodResponseModel>?,
    @SerializedName("chaperone_booking_required") val chaperoneRequired: Boolean?
) {
    /**
     * Both collaborators come from the caller; ClinicsModel passes the same pair to every clinic
     * in its list.
     */
    fun toAppointmentDetails(
        dateUtils: DateUtils,
        openingPeriodsForDayResponseMapper: OpeningPeriodsMapper): ClinicAppointmentDetails {
        val clinic = Clinic(
            clinicId = clinicId,
            name = name,
            latitude = latitude,
            longitude = longitude,
            address = address.toAddress(),
            timezone = timezone,
            phoneNumber = phoneNumber,
            arrivalInstructions = arrivalInstructions,
            chaperoneRequired = chaperoneRequired)
        // Both times are parsed with the zulu date-time format without milliseconds; note that
        // lastAvailableTime is read from the last_slot_time key, not a last_available key.
        val firstAvailableDate = dateUtils.parse(firstAvailableTime, DateFormatType.YYYYMMDD_HHMMSS_NO_MILLIS_ZULU)
        val lastAvailableDate = dateUtils.parse(lastAvailableTime, DateFormatType.YYYYMMDD_HHMMSS_NO_MILLIS_ZULU)
        // A null opening_hours list skips the mapper and leaves openingPeriods null, while an
        // empty list is still handed to the mapper.
        val openingPeriods = openingHourModels?.let {
            openingPeriodsForDayResponseMapper.toOpeningPeriodsForDays(it)
        }
        return ClinicAppointmentDetails(
            clinic,
            firstAvailableDate,
            lastAvailableDate,
            openingPeriods)
    }
}
