/*
 * Pharmacy reference that Gson serializes, nested inside the SavePharmacyRequestModel body.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.remote.request

import com.google.gson.annotations.SerializedName

data class PharmacyRequestModel(
    @SerializedName("reference") internal val reference: String
)
