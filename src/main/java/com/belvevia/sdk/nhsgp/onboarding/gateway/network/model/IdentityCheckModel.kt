/*
 * Wraps the identity check status read from the status key inside the aggregate registration
 * response.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.belvevia.sdk.user.idverification.gateway.network.response.IdentityCheckStatus

import com.google.gson.annotations.SerializedName

internal data class IdentityCheckModel(
    @SerializedName("status")
    val status: IdentityCheckStatus
)
