/*
 * Gson model of the getValidicRegistrations response: the JSON devices list read as registrations,
 * plus a token lifetime in seconds.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ValidicRegistrationsModel(
    @SerializedName("devices")
    val registrations: List<ValidicRegistrationModel>,
    @SerializedName("token_ttl_seconds")
    val ttlSeconds: Int
)
