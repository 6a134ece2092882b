/*
 * Gson body for a single-template search, sending prescriptionId as template_id beside patient_id.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class GetSingleRepeatPrescriptionRequestModel constructor(
    @SerializedName("patient_id")
    val patientId: String,
    @SerializedName("template_id")
    val prescriptionId: String
)
