/*
 * Wraps PharmacyRequestModel so Gson nests the reference under a pharmacy object.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.remote.request

import com.google.gson.annotations.SerializedName

data class SavePharmacyRequestModel(
    @SerializedName("pharmacy") internal val pharmacy: PharmacyRequestModel
)
