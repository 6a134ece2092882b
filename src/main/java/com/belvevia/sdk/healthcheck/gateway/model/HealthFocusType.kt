/*
 * Three focus types whose serverName repeats the @SerializedName string, so JSON and code share
 * one name.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

internal enum class HealthFocusType(val serverName: String) {
    @SerializedName("organ")
    ORGAN("organ"),

    @SerializedName("behaviour")
    BEHAVIOUR("behaviour"),

    @SerializedName("mental_health")
    MENTAL_HEALTH("mental_health")
}
