/*
 * JSON body entry for one allergy: id may be null, and isDeleted is sent under _destroy.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network.request

import com.google.gson.annotations.SerializedName

data class AllergyRequestModel(
    @SerializedName("id") val id: String?,
    @SerializedName("info") val info: String,
    @SerializedName("_destroy") val isDeleted: Boolean
)
