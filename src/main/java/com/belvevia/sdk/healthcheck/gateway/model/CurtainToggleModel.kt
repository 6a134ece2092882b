/*
 * Reads the curtain state open or closed from JSON through Gson and maps each constant to the
 * same-named EnergyCurtainToggle.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.belvevia.sdk.healthcheck.domain.response.EnergyCurtainToggle
import com.google.gson.annotations.SerializedName

enum class CurtainToggleModel {
    @SerializedName("open")
    OPEN,
    @SerializedName("closed")
    CLOSED;

    /**
     * The when has no else branch, so a new constant must be mapped here before the code compiles.
     */
    fun toEnergyCurtainToggle() = when (this) {
        OPEN -> EnergyCurtainToggle.OPEN
        CLOSED -> EnergyCurtainToggle.CLOSED
    }
}
