/*
 * Holds a notice as read from JSON and converts it to the domain Notice. The type maps one to one
 * from NoticeTypeModel. Each detail converts itself through NoticeValueDetailsModel, using the
 * DateUtils passed in here.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.healthmanagement.management.domain.response.Notice
import com.belvevia.sdk.healthmanagement.management.domain.response.NoticeType
import com.google.gson.annotations.SerializedName

internal data class NoticeModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val noticeType: NoticeTypeModel,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("details")
    val noticeValueDetails: List<NoticeValueDetailsModel>
) {
    /**
     * Details whose value is null return null and are dropped by mapNotNull, so the result may
     * hold fewer details than the JSON. A start date that fails to parse throws out of this call.
     */
    fun toNotice(dateUtils: DateUtils): Notice {
        return Notice(
            id = id,
            noticeType = when (noticeType) {
                NoticeTypeModel.APPOINTMENT -> NoticeType.APPOINTMENT
                NoticeTypeModel.MEDICATION -> NoticeType.MEDICATION
                NoticeTypeModel.UNKNOWN -> NoticeType.UNKNOWN
            },
            title = title,
            icon = icon,
            noticeValueDetails = noticeValueDetails.mapNotNull { it.toNoticeValueDetail(dateUtils) }
        )
    }
}
