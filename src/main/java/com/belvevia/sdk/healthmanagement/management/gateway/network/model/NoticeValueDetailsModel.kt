/*
 * Holds one notice detail, a type and an optional string value, and converts it to a
 * NoticeValueDetail case.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.NoticeValueDetail
import com.google.gson.annotations.SerializedName

internal data class NoticeValueDetailsModel(
    @SerializedName("type")
    val noticeDetailType: NoticeValueDetailType,
    @SerializedName("value")
    val value: String?
) {
    /**
     * A null value yields null whatever the type, so the caller can drop it. Otherwise the type
     * picks the case, e.g. {"type":"dose","value":"2 tablets"} gives Dose("2 tablets").
     */
    fun toNoticeValueDetail(dateUtils: DateUtils): NoticeValueDetail? {
        return value?.let {
            when (noticeDetailType) {
                // The start date is parsed with the API_DATE format; a null parse result becomes
                // an IllegalArgumentException.
                NoticeValueDetailType.START_DATE -> NoticeValueDetail.StartDate(
                    dateUtils.parse(it, DateFormatType.API_DATE)
                        ?: throw IllegalArgumentException("Error parsing start-date"))
                NoticeValueDetailType.DURATION -> NoticeValueDetail.Duration(it)
                NoticeValueDetailType.DIRECTIONS -> NoticeValueDetail.Directions(it)
                NoticeValueDetailType.DOSE -> NoticeValueDetail.Dose(it)
                NoticeValueDetailType.TYPE -> NoticeValueDetail.Type(it)
                // UNKNOWN drops the value but still returns a non-null object, so the caller's
                // mapNotNull keeps it.
                NoticeValueDetailType.UNKNOWN -> NoticeValueDetail.Unknown
            }
        }
    }
}
