/*
 * Converts a nullable network appointment list item into the domain AppointmentListItem. It parses
 * the time string with DateUtils and hands state, type, consultant and medium to the sibling
 * mappers. A null model gives null, and a missing required part throws.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentState
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentListItemModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class AppointmentListItemMapper @Inject constructor(
    private val appointmentStateMapper: AppointmentStateMapper,
    private val appointmentTypeMapper: AppointmentTypeMapper,
    private val consultantMapper: ConsultantMapper,
    private val appointmentMediumMapper: AppointmentMediumMapper,
    private val dateUtils: DateUtils
) :
    Mapper<AppointmentListItemModel?, AppointmentListItem?> {

    override fun map(from: AppointmentListItemModel?): AppointmentListItem? =
        toAppointmentListItem(from)

    fun toAppointmentListItem(from: AppointmentListItemModel?): AppointmentListItem? {
        // Only a null model is let through as null; every later failure throws instead.
        if (from == null) return null
        val parsedState: AppointmentState? =
            AppointmentStateMapper.toAppointmentState(from.state)
        // A null parse result throws here through !!, so a time not in the timezone-qualified
        // format stops the whole mapping.
        val date = dateUtils.parse(from.time, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE)!!
        // Any state string other than the four known values maps to null and throws here. The
        // state is then paired with the date to resolve the appointment type.
        val state: AppointmentState = parsedState!!
        return AppointmentListItem(
            from.id,
            date,
            state,
            appointmentTypeMapper.resolveType(state, date),
            consultantMapper.map(from.consultantModel)!!,
            appointmentMediumMapper.map(from.medium)
        )
    }
}
