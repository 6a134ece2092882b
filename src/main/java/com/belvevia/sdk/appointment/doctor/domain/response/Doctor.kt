/*
 * Read-only doctor properties shared by implementations such as DoctorSimple, where only
 * specialism may be null.
 */
package com.belvevia.sdk.appointment.doctor.domain.response

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

interface Doctor {
    val id: String
    val name: String
    val specialism: String?
    val avatarUrl: String
    val doctorType: DoctorType
}
