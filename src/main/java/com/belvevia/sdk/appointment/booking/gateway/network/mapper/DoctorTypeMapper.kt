/*
 * Maps a profession string, ignoring case, to a DoctorType. Nine known professions get their own
 * type, and any other non-null string becomes OTHER, with extraInformation as its second argument.
 * A null profession gives null. The helper lives on the companion, so callers use it without an
 * injected instance.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

import java.util.Locale

import javax.inject.Inject

class DoctorTypeMapper @Inject constructor() {
    companion object {
        @JvmStatic
        fun toDoctorType(
            professionString: String?,
            extraInformation: String?
        ): DoctorType? {
            if (professionString == null) {
                return null
            }

            // Upper-casing with Locale.US keeps matching independent of the device locale, so "gp"
            // and "Gp" both match "GP". The whole string must match: "GP " with a trailing space
            // falls through to OTHER.
            return when (professionString.uppercase(Locale.US)) {
                "DERMATOLOGY GP" -> DoctorType(DoctorType.Type.DERMATOLOGY_GP)
                "SENIOR NURSE" -> DoctorType(DoctorType.Type.SENIOR_NURSE)
                "THERAPIST" -> DoctorType(DoctorType.Type.THERAPIST)
                "TRIAGE NURSE" -> DoctorType(DoctorType.Type.TRIAGE_NURSE)
                "DIETITIAN" -> DoctorType(DoctorType.Type.DIETITIAN)
                "SPECIALIST" -> DoctorType(DoctorType.Type.SPECIALIST)
                "GP" -> DoctorType(DoctorType.Type.GP)
                "NURSE" -> DoctorType(DoctorType.Type.NURSE)
                "TRAVEL HEALTH NURSE" -> DoctorType(DoctorType.Type.TRAVEL_HEALTH_NURSE)
                else -> DoctorType(
                    DoctorType.Type.OTHER,
                    extraInformation
                )
            }
        }
    }
}
