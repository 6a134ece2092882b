/*
 * Gson-serialised medication entry: an optional id, its text, and a deletion flag sent under the
 * _destroy key.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network.request

import com.google.gson.annotations.SerializedName

data class MedicationRequestModel(
    @SerializedName("id") private val id: String?,
    @SerializedName("info") private val info: String,
    @SerializedName("_destroy") private val isDeleted: Boolean
)
