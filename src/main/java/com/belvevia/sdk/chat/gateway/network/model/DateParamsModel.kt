/*
 * Holds min_date and max_date bounds from JSON, kept as unparsed strings.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class DateParamsModel(
    @SerializedName("min_date")
    val minDate: String,
    @SerializedName("max_date")
    val maxDate: String
)
