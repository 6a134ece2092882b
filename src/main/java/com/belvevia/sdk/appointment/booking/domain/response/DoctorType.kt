/*
 * Describes a doctor category as a serializable value that pairs a Type with an optional
 * profession label and extra text. Whether a specific doctor must be chosen depends only on the
 * flag fixed on each Type constant.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import java.io.Serializable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * JvmOverloads gives Java callers constructors that take one, two or all three arguments, and any
 * omitted argument stays null.
 */
data class DoctorType @JvmOverloads constructor(
    val type: Type,
    val professionLabel: String? = null,
    val extraInformation: String? = null
) : Serializable {

    fun isSpecificDoctorSelectionRequired(): Boolean = type.isSpecificDoctorSelectionRequired()

    enum class Type private constructor(private val isSpecificDoctorSelectionRequired: Boolean) {
        // Only THERAPIST, SPECIALIST and DIETITIAN pass true; every other constant passes false.
        GP(false),
        THERAPIST(true),
        SPECIALIST(true),
        DIETITIAN(true),
        NURSE(false),
        TRIAGE_NURSE(false),
        SENIOR_NURSE(false),
        DERMATOLOGY_GP(false),
        TRAVEL_HEALTH_NURSE(false),
        OTHER(false);

        fun isSpecificDoctorSelectionRequired(): Boolean = isSpecificDoctorSelectionRequired
    }

    companion object {

        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("DoctorType(type)"))
        @JvmStatic
        fun create(type: Type): DoctorType = DoctorType(type)

        /**
         * The otherDoctorTypeValue argument becomes professionLabel, and extraInformation stays
         * null.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("DoctorType(type, otherDoctorTypeValue)"))
        @JvmStatic
        fun create(type: Type, otherDoctorTypeValue: String): DoctorType = DoctorType(type, otherDoctorTypeValue)

        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("DoctorType(type, otherDoctorTypeValue, extraInformation)"))
        @JvmStatic
        fun create(type: DoctorType.Type, otherDoctorTypeValue: String, extraInformation: String): DoctorType = DoctorType(type, otherDoctorTypeValue, extraInformation)
    }
}
