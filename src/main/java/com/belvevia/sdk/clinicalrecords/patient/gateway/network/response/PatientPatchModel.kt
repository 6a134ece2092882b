/*
 * Wraps a patient model under the patient key so Gson nests it one level down. Equality, hash and
 * text form follow that model alone.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class PatientPatchModel(
    @SerializedName("patient")
    val patientModel: PatientModel
) {
    override fun equals(other: Any?) =
        this === other || (other is PatientPatchModel &&
            patientModel == other.patientModel
            )

    override fun hashCode() = patientModel.hashCode()

    override fun toString() =
        "PatientPatchModel(" +
            "patientModel=$patientModel" +
            ")"
}
