package com.belvevia.sdk.notices.policy.api.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Remote request for update user accepted policies
 */
internal data class UpdateIdsModel(
    @SerializedName("ids")
    private val policyIds: List<String>
)
