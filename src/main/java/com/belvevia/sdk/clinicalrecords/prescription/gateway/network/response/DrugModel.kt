/*
 * Gson-read drug line of a prescription, where only drugName is declared non-null and the id,
 * quantity, course and notes may be absent.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

data class DrugModel(

    @SerializedName("prescriptionDrugId")
    val prescriptionDrugId: String?,

    @SerializedName("drugName")
    val drugName: String,

    @SerializedName("quantity")
    val quantity: Int?,

    @SerializedName("course")
    val course: String?,

    @SerializedName("notes")
    val notes: String?
)
