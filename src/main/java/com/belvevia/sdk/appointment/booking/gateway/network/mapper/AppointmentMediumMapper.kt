/*
 * Turns the wire medium string of an existing appointment into AppointmentMedium. Only "physical",
 * "voice" and "video" match, case-sensitively, and any other value or null gives null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class AppointmentMediumMapper @Inject constructor() :
    Mapper<String?, AppointmentMedium?> {

    override fun map(from: String?): AppointmentMedium? {
        return when (from) {
            "physical" -> AppointmentMedium.IN_PERSON
            "voice" -> AppointmentMedium.VOICE_CALL
            "video" -> AppointmentMedium.VIDEO_CALL
            else -> null
        }
    }
}
