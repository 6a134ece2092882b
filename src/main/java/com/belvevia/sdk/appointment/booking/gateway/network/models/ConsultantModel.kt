/*
 * Holds a consultant's id, name, avatar and profession as read by Gson; every field is optional
 * and defaults to null.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ConsultantModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("profession_name") val professionName: String? = null
)
