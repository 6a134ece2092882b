/*
 * Time buckets for grouping aggregations, passed as getMetricAggregations group_type, which Gson
 * writes as the lowercase names given.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.request

import com.google.gson.annotations.SerializedName

internal enum class GroupingType {
    @SerializedName("quarterly")
    QUARTERLY,

    @SerializedName("monthly")
    MONTHLY,

    @SerializedName("daily")
    DAILY,

    @SerializedName("hourly")
    HOURLY
}
