package com.belvevia.sdk.user.idverification.gateway.network.response

import com.google.gson.annotations.SerializedName

/**
 * Identity check status as the server sends it; the constants share their names with
 * IdentityVerificationStatus.
 */
internal enum class IdentityCheckStatus {
    @SerializedName("new") NEW,
    @SerializedName("pending") PENDING,
    @SerializedName("succeeded") SUCCEEDED,
    @SerializedName("failed") FAILED,
    @SerializedName("unknown") UNKNOWN
}
