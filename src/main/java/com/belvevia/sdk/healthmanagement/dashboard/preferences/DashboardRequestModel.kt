/*
 * Request body holding a map of unit preferences, which Gson serializes under the "units" key;
 * equality and hash depend only on the map's entries.
 */
package com.belvevia.sdk.healthmanagement.dashboard.preferences

import com.google.gson.annotations.SerializedName

internal class DashboardRequestModel(
    @SerializedName("units")
    private val units: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is DashboardRequestModel -> units == other.units
            else -> false
        }
    }

    override fun hashCode(): Int {
        return units?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PreferredUnitsRequestModel(units=$units)"
    }
}
