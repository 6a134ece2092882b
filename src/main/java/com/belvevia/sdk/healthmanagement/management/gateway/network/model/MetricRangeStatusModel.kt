/*
 * Lists the metric range statuses; Gson matches the lowercase JSON strings through SerializedName.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class MetricRangeStatusModel {
    @SerializedName("alert")
    ALERT,
    @SerializedName("moderate")
    MODERATE,
    @SerializedName("ok")
    OK
}
