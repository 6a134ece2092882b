/*
 * Gson shape of a pharmacy in network responses, which PharmacyModelMapper turns into the domain
 * Pharmacy.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a key absent from the JSON leaves its field null, or 0.0 for
 * lng and lat, whatever the declared Kotlin type.
 */
internal data class PharmacyModel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("formatted_address") val formattedAddress: String,
    @SerializedName("post_code") val postCode: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("fax_number") val faxNumber: String?,
    @SerializedName("patient_id") val patientId: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("lat") val latitude: Double
)
