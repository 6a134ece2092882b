package com.belvevia.sdk.auth.account.gateway.local.model

import com.google.gson.annotations.SerializedName

/**
 * Used to store the authentication data on the device
 * It contains patient id and tokens of the logged in patient
 */
internal data class LocalUserAccount(
    @SerializedName("a")
    val patientId: String,
    @SerializedName("b")
    val tokens: Map<LocalTokenType, String>
)
