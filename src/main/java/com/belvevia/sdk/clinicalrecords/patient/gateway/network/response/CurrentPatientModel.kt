/*
 * Holds the patient object Gson reads from a response's patient key. Equality and hash follow that
 * patient, and a missing patient hashes to 0.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class CurrentPatientModel {
    @SerializedName("patient")
    val patient: PatientModel? = null

    override fun equals(other: Any?) = this === other || (other is CurrentPatientModel && patient == other.patient)

    override fun hashCode() = patient.hashCode()

    override fun toString() = "CurrentPatientModel(patient=$patient)"
}
