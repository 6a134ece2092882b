/*
 * Holds one referral's patient, clinical and consultant details as an immutable value, built
 * either through the constructor or through a fluent Builder. The Builder collects values through
 * chained setters, each of which returns the same builder instance. build() then passes every
 * stored value to the constructor. Every non-null field without a default must be set before
 * build(), because those are lateinit fields that throw when read while unset.
 */
package com.belvevia.sdk.appointment.referral.domain.response

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

/**
 * As a data class, equality, hashCode, toString and copy cover all seventeen constructor
 * properties.
 */
data class Referral(
    val id: String,
    val historyNotes: String?,
    val examinationNotes: String?,
    val specialism: String,
    val patientName: String,
    val patientBirthDate: String,
    val medicalHistory: String?,
    val conditions: List<String>,
    val medications: List<String>,
    val allergies: List<String>,
    val consultantName: String,
    val consultantRole: DoctorType,
    val consultantMedicalIdentifier: String,
    val consultantSignature: String,
    val partnerId: String?,
    val placeType: String?,
    val hasPathologyTests: Boolean = false
) {

    @Suppress("TooManyFunctions")
    class Builder {

        /**
         * A lateinit field that is never set makes build() throw
         * UninitializedPropertyAccessException at the first one it reads, so setId and the other
         * required setters must run first.
         */
        private lateinit var id: String
        /**
         * Nullable fields start as null, so build() succeeds when their setters are never called.
         */
        private var historyNotes: String? = null
        private var examinationNotes: String? = null
        private lateinit var specialism: String
        private lateinit var patientName: String
        private lateinit var patientBirthDate: String
        private var medicalHistory: String? = null
        private lateinit var conditions: List<String>
        private lateinit var medications: List<String>
        private lateinit var allergies: List<String>
        private lateinit var consultantName: String
        private lateinit var consultantRole: DoctorType
        private lateinit var consultantMedicalIdentifier: String
        private lateinit var consultantSignature: String
        private var partnerId: String? = null
        private var placeType: String? = null
        /**
         * Starts as false, the same as the constructor default, so skipping setHasPathologyTests
         * gives the same result as omitting the argument.
         */
        private var hasPathologyTests: Boolean = false

        /**
         * Arguments are positional, so they must stay in constructor order; swapping two adjacent
         * String values, such as patientName and patientBirthDate, would still compile but store
         * wrong data.
         */
        fun build(): Referral = Referral(
            id,
            historyNotes,
            examinationNotes,
            specialism,
            patientName,
            patientBirthDate,
            medicalHistory,
            conditions,
            medications,
            allergies,
            consultantName,
            consultantRole,
            consultantMedicalIdentifier,
            consultantSignature,
            partnerId,
            placeType,
            hasPathologyTests
        )

        /**
         * Stores the given list reference as is; calling this setter again replaces the earlier
         * value, and the last call wins.
         */
        fun setAllergies(allergies: List<String>) = apply { this.allergies = allergies }

        fun setConditions(conditions: List<String>) = apply { this.conditions = conditions }

        fun setConsultantMedicalIdentifier(
            consultantMedicalIdentifier: String
        ) = apply { this.consultantMedicalIdentifier = consultantMedicalIdentifier }

        fun setConsultantName(consultantName: String) =
            apply { this.consultantName = consultantName }

        fun setConsultantRole(consultantRole: DoctorType) =
            apply { this.consultantRole = consultantRole }

        fun setConsultantSignature(consultantSignature: String) =
            apply { this.consultantSignature = consultantSignature }

        fun setExaminationNotes(examinationNotes: String?) =
            apply { this.examinationNotes = examinationNotes }

        fun setHasPathologyTests(hasPathologyTests: Boolean) =
            apply { this.hasPathologyTests = hasPathologyTests }

        fun setHistoryNotes(historyNotes: String?) =
            apply { this.historyNotes = historyNotes }

        fun setId(id: String) = apply { this.id = id }

        fun setMedicalHistory(medicalHistory: String?) =
            apply { this.medicalHistory = medicalHistory }

        fun setMedications(medications: List<String>) =
            apply { this.medications = medications }

        fun setPartnerId(partnerId: String?) = apply { this.partnerId = partnerId }

        fun setPatientBirthDate(patientBirthDate: String) =
            apply { this.patientBirthDate = patientBirthDate }

        fun setPatientName(patientName: String) =
            apply { this.patientName = patientName }

        fun setPlaceType(placeType: String?) = apply { this.placeType = placeType }

        fun setSpecialism(specialism: String) = apply { this.specialism = specialism }
    }

    companion object {
        /**
         * Lets Java callers write Referral.builder() instead of going through Referral.Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
