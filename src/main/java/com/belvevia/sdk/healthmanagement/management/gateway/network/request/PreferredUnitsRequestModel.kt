/*
 * Request body that sends preferred units as a string-to-string map under the units key.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class PreferredUnitsRequestModel(
    @SerializedName("units") val units: Map<String, String>
)
