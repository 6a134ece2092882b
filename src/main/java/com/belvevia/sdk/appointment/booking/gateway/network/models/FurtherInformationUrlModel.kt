/*
 * Holds a named link parsed by Gson from "name" and "url" keys, and turns it into the domain type.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.belvevia.sdk.appointment.booking.domain.response.FurtherInformationUrl
import com.google.gson.annotations.SerializedName

data class FurtherInformationUrlModel(
        @SerializedName("name") var name: String,
        @SerializedName("url") var url: String) {

    /**
     * Passes name and url to FurtherInformationUrl in that order.
     */
    fun toFurtherInformationUrl() =
            FurtherInformationUrl(name, url)
}
