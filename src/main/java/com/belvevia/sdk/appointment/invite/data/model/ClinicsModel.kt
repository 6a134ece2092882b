/*
 * Wraps the clinics JSON array and maps every entry to a ClinicAppointmentDetails.
 */
package com.belvevia.sdk.appointment.invite.data.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails
import com.belvevia.sdk.maps.place.mapping.OpeningPeriodsMapper
import com.google.gson.annotations.SerializedName

internal data class ClinicsModel(
    @SerializedName("clinics") val clinics: List<ClinicAppointmentDetailsModel>
) {
    /**
     * Order is kept, and all entries share the same DateUtils and mapper; an empty clinics list
     * yields an empty result.
     */
    fun toClinicAppointmentDetails(
        dateUtils: DateUtils,
        openingPeriodsForDayResponseMapper: OpeningPeriodsMapper): List<ClinicAppointmentDetails> {
        return clinics.map { it.toAppointmentDetails(dateUtils, openingPeriodsForDayResponseMapper) }
    }
}
