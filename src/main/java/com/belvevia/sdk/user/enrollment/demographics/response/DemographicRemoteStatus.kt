package com.belvevia.sdk.user.enrollment.demographics.response

import com.google.gson.annotations.SerializedName

/**
 * [DemographicRemoteStatus] defines possible statuses of the demographic data retrieval.
 */
internal enum class DemographicRemoteStatus {
    @SerializedName("retrieved") RETRIEVED,
    @SerializedName("pending") PENDING,
    @SerializedName("failed") FAILED,
    @SerializedName("unknown") UNKNOWN
}
