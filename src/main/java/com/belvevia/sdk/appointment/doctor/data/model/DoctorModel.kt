/*
 * Gson target for a brief doctor entry, whose avatar is a path that DoctorSimpleMapper prefixes
 * with the app URL.
 */
package com.belvevia.sdk.appointment.doctor.data.model

import com.google.gson.annotations.SerializedName

data class DoctorModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("specialism")
    val specialism: String,
    @SerializedName("avatar")
    val avatar: String
)
