/*
 * Declares where doctor data comes from: lists of simple doctor entries chosen by type, and
 * extended details for one doctor looked up by id.
 */
package com.belvevia.sdk.appointment.doctor.gateway

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import io.reactivex.Single

interface DoctorsGateway {

    fun listDoctorsByType(doctorType: DoctorType): Single<List<DoctorSimple>>

    fun getDoctorDetails(doctorId: String): Single<DoctorExtended>
}
