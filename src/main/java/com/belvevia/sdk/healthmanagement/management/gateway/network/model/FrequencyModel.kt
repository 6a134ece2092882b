package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

/**
 * The timeframe of a recommended aggregation as sent on the wire. The annotations fix the wire
 * names, so renaming a constant leaves serialization unchanged.
 */
internal enum class FrequencyModel {
    @SerializedName("yearly") YEARLY,
    @SerializedName("quarterly") QUARTERLY,
    @SerializedName("monthly") MONTHLY,
    @SerializedName("weekly") WEEKLY,
    @SerializedName("daily") DAILY,
    @SerializedName("hourly") HOURLY;
}
