/*
 * Maps exact lowercase text to a gender constant.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import kotlin.jvm.JvmStatic

enum class Gender(private val genderText: String) {
    MALE("male"),
    FEMALE("female");

    companion object {
        @JvmStatic
        fun parse(genderText: String?): Gender? {
            // The match is exact and case-sensitive, so "Male", null or unknown text yields null,
            // while "female" gives FEMALE.
            return values().firstOrNull { it.genderText == genderText }
        }
    }
}
