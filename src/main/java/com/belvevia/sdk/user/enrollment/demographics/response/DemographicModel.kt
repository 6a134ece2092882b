package com.belvevia.sdk.user.enrollment.demographics.response

import com.belvevia.sdk.user.enrollment.domain.response.Demographic
import com.google.gson.annotations.SerializedName

internal data class DemographicModel(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("status")
    val status: DemographicRemoteStatus
) {
    fun toDemographic(): Demographic = Demographic(uuid, status.toDomainEntity())
}
