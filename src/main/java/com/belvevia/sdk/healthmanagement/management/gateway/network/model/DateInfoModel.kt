/*
 * Parses a JSON date string in the API_DATE format into a domain DateInfo.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.DateInfo
import com.google.gson.annotations.SerializedName

data class DateInfoModel(@SerializedName("date") val date: String) {

    /**
     * A null parse result makes !! throw a NullPointerException.
     */
    fun toDateInfo(dateUtils: DateUtils): DateInfo = DateInfo(dateUtils.parse(date, DateFormatType.API_DATE)!!)
}
