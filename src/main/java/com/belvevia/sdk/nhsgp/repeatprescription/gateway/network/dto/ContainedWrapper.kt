/*
 * Holds the JSON "availableTime" array as a list of AvailabilityWindow entries.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class ContainedWrapper(
        @SerializedName("availableTime") val availableTimes: List<AvailabilityWindow>
)
