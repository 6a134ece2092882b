/*
 * Maps the three registration status strings from the server to enum constants.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.model

import com.google.gson.annotations.SerializedName

internal enum class RegistrationStatus {
    @SerializedName("action_required") ACTION_REQUIRED,
    @SerializedName("processing") PROCESSING,
    @SerializedName("unqueued") UNQUEUED
}
