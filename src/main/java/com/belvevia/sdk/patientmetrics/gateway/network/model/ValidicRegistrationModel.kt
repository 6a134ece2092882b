package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration
import com.google.gson.annotations.SerializedName

data class ValidicRegistrationModel(

    @SerializedName("type")
    private val type: String,
    @SerializedName("connected")
    private val connected: Boolean,
    @SerializedName("logo_url")
    private val logoUrl: String,
    @SerializedName("display_name")
    private val name: String,
    @SerializedName("tagline")
    private val tagline: String,
    @SerializedName("url")
    private val url: String
) {

    /**
     * The JSON key display_name is read into name and passed on as name. Gson matches on the
     * SerializedName keys, not on the Kotlin property names.
     */
    fun toValidicRegistration(): ValidicRegistration = ValidicRegistration(
        type = type,
        connected = connected,
        logoUrl = logoUrl,
        name = name,
        tagline = tagline,
        url = url
    )
}
