/*
 * Converts a network SlotModel into a domain Slot, parsing its time string with DateUtils.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.appointment.booking.gateway.network.models.SlotModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class SlotMapper @Inject constructor(private val dateUtils: DateUtils) : Mapper<SlotModel, Slot> {

    override fun map(from: SlotModel): Slot = toSlot(from)

    fun toSlot(from: SlotModel): Slot {
        val time = dateUtils.parse(from.time, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE)
        return Slot(
            from.id,
            from.consultantId,
            time?.time ?: 0,
            from.appointmentId,
            from.isAvailable
        )
    }
}
