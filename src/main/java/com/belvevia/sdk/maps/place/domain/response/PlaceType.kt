/*
 * Defines a closed, serializable set of place categories; every kind is a singleton object except
 * Clinic, which carries a free-form type string.
 */
package com.belvevia.sdk.maps.place.domain.response

import java.io.Serializable

/**
 * Being sealed, a when over PlaceType can cover every subtype without an else branch.
 */
sealed class PlaceType : Serializable {
    // Each object returns its single instance when deserialized.
    object EmergencyHospital : PlaceType() {
        private fun readResolve(): Any = EmergencyHospital
    }

    object Pharmacy : PlaceType() {
        private fun readResolve(): Any = Pharmacy
    }

    object NhsPharmacy : PlaceType() {
        private fun readResolve(): Any = NhsPharmacy
    }

    object Hospital : PlaceType() {
        private fun readResolve(): Any = Hospital
    }

    object UrgentCare : PlaceType() {
        private fun readResolve(): Any = UrgentCare
    }

    object EyeHospital : PlaceType() {
        private fun readResolve(): Any = EyeHospital
    }

    object SexualHealthClinic : PlaceType() {
        private fun readResolve(): Any = SexualHealthClinic
    }

    object GpPractice : PlaceType() {
        private fun readResolve(): Any = GpPractice
    }

    object EmergencyRoom : PlaceType() {
        private fun readResolve(): Any = EmergencyRoom
    }

    /**
     * Two Clinic values are equal when their clinicType strings match.
     */
    data class Clinic(val clinicType: String) : PlaceType()

}
