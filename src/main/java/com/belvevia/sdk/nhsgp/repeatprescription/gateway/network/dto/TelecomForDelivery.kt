/*
 * One contact entry for a pharmacy: a system label paired with its value, both strings.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class TelecomForDelivery(@SerializedName("system") val system: String,
                                       @SerializedName("value") val value: String)
