/*
 * Gson response model for an applicant's verification status; ApplicantStatusMapper converts its
 * status enum into the domain status by constant name.
 */
package com.belvevia.sdk.user.idverification.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class ApplicantStatusModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("status")
    var status: IdentityCheckStatus,
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("service")
    var service: String
)
