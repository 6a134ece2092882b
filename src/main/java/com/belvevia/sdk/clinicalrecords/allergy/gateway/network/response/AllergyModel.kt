/*
 * One allergy as parsed by Gson from the GET response.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network.response

import com.google.gson.annotations.SerializedName

data class AllergyModel(
    @SerializedName("id") var id: String,
    @SerializedName("info") var info: String
)
