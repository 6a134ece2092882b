/*
 * Holds a success flag and the patient model that Gson reads from a save response.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class SuccessPatientModel {

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("patient")
    lateinit var patient: PatientModel

    override fun equals(other: Any?) =
        this === other ||
            (other is SuccessPatientModel &&
                success == other.success &&
                patient == other.patient)

    /**
     * A null success flag hashes to 0. Because patient is lateinit, hashing, comparing or printing
     * before Gson sets it throws.
     */
    override fun hashCode() = success.hashCode() * 31 + patient.hashCode()

    override fun toString() =
        "SuccessPatientModel(" +
            "success=$success, " +
            "patientModel=$patient" +
            ")"
}
