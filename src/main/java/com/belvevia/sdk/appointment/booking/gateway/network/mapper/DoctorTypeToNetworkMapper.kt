/*
 * Turns a domain doctor type into the label string used on the network side, with a fixed label
 * for each named type.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class DoctorTypeToNetworkMapper
@Inject constructor() : Mapper<DoctorType, String> {

    override fun map(from: DoctorType) = with(from) {
        when (type) {
            DoctorType.Type.GP -> "GP"
            DoctorType.Type.THERAPIST -> "Therapist"
            DoctorType.Type.SPECIALIST -> "Specialist"
            DoctorType.Type.DIETITIAN -> "Dietitian"
            DoctorType.Type.NURSE -> "Nurse"
            DoctorType.Type.TRIAGE_NURSE -> "Triage Nurse"
            DoctorType.Type.DERMATOLOGY_GP -> "Dermatology GP"
            DoctorType.Type.SENIOR_NURSE -> "Senior Nurse"
            // OTHER relies on professionLabel and throws NullPointerException when it is null; a
            // label of exactly "MD" is sent as "GP", any other label as is.
            DoctorType.Type.OTHER -> professionLabel!!.let { if (it == "MD") "GP" else it }
            else -> throw AssertionError("Invalid doctor type encountered " + type.name)
        }
    }
}
