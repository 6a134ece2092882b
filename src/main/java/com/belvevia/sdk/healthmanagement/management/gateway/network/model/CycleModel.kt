/*
 * Wraps the JSON range object and converts it through DateRangeModel.toDateRange into a domain
 * Cycle.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Cycle
import com.google.gson.annotations.SerializedName

data class CycleModel(@SerializedName("range") val dateRange: DateRangeModel) {

    fun toCycle() = Cycle(dateRange.toDateRange())
}
