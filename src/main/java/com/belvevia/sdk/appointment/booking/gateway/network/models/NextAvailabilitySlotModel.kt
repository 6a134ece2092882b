/*
 * Wraps one optional time string read from JSON, which stays null when the key is absent.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class NextAvailabilitySlotModel(@SerializedName("time") val time: String? = null)
