/*
 * Position of a pharmacy; longitude and latitude stay strings and need parsing before any
 * arithmetic.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal data class CoordinatesModel(@SerializedName("longitude") val longitude: String,
                                     @SerializedName("latitude") val latitude: String)
