/*
 * Gson request body naming a user and a service, serialized under the keys user_id and service.
 */
package com.belvevia.sdk.user.idverification.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class IdentityCheckRequestModel(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("service")
    val service: String
)
