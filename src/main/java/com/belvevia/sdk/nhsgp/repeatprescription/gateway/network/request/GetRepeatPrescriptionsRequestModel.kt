/*
 * Gson body for the patient-template search, serialising patientId as patient_id.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class GetRepeatPrescriptionsRequestModel constructor(
    @SerializedName("patient_id")
    val patientId: String
)
