/*
 * Request body nesting a patient with clinical records under the JSON key "patient"; Gson
 * serializes the private field.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.request

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import com.google.gson.annotations.SerializedName

internal data class SavePatientWithClinicalRecordsRequestModel(
    @SerializedName("patient")
    private val patientWithClinicalRecordsModel: PatientWithClinicalRecordsModel
)
