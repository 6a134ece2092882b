/*
 * Lists time granularities from quarterly down to minutely, which Gson matches by their lowercase
 * JSON names.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class TimeGranularity {
    @SerializedName("quarterly") QUARTERLY,
    @SerializedName("monthly") MONTHLY,
    @SerializedName("weekly") WEEKLY,
    /**
     * LAST_SEVEN_DAYS maps to last_seven_days. Any value not listed here deserializes to null
     * under Gson's enum handling.
     */
    @SerializedName("last_seven_days") LAST_SEVEN_DAYS,
    @SerializedName("daily") DAILY,
    @SerializedName("hourly") HOURLY,
    @SerializedName("minutely") MINUTELY;
}
