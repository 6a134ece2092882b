/*
 * Wraps the allergy entries under the allergies_attributes key for the save POST.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network.request

import com.google.gson.annotations.SerializedName

data class SaveAllergiesRequestModel(
    @SerializedName("allergies_attributes") val allergies: List<AllergyRequestModel>
)
