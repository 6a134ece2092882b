/*
 * Reads a range whose JSON keys mark the start inclusive and the stop exclusive, and converts both
 * ends into a domain DateRange.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.DateRange
import com.google.gson.annotations.SerializedName

data class DateRangeModel(@SerializedName("start_inclusive") val startDate: DateInfoModel,
                          @SerializedName("stop_exclusive") val stopDate: DateInfoModel) {

    fun toDateRange(): DateRange {
        // One DateUtils serves both parses.
        val dateUtils = DateUtils()
        return DateRange(startDate.toDateInfo(dateUtils), stopDate.toDateInfo(dateUtils))
    }
}
