/*
 * Wraps the check request under an identity_check key for Gson serialization.
 */
package com.belvevia.sdk.user.idverification.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class IdentityVerificationRequestModel(
    @SerializedName("identity_check")
    val identityCheckRequest: IdentityCheckRequestModel
)
