/*
 * Gson model of one graph point, a timestamp string with an optional value, which converts into
 * the domain GraphPoint.
 */
package com.belvevia.sdk.patientmetrics.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.patientmetrics.domain.response.GraphPoint
import com.google.gson.annotations.SerializedName

data class GraphPointModel(
    @SerializedName("instant") val instant: String,
    @SerializedName("value") val value: Float?
) {

    /**
     * The instant is parsed with the YYYYMMDD_HHMMSS_ZULU format, and a null value is passed
     * through as it is.
     */
    fun toGraphPoint(dateUtils: DateUtils): GraphPoint {
        return GraphPoint(
            dateUtils.parse(instant, DateFormatType.YYYYMMDD_HHMMSS_ZULU),
            value
        )
    }
}
