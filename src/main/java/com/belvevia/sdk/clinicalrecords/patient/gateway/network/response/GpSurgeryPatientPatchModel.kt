/*
 * Wraps a GP surgery patch payload under the patient key for Gson. Equality, hash and text form
 * all delegate to that single payload.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class GpSurgeryPatientPatchModel(
    @SerializedName("patient")
    val patient: GpSurgeryPatchPayloadModel
) {
    override fun equals(other: Any?) =
        this === other ||
            (other is GpSurgeryPatientPatchModel && patient == other.patient)

    override fun hashCode() = patient.hashCode()

    override fun toString(): String {
        return "GpSurgeryPatientPatchModel(patient=$patient)"
    }
}
