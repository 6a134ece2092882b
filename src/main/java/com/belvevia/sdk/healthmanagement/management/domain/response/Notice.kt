/*
 * PlanDataItem carrying a notice's type, title, icon string and list of value details.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class Notice(
    override val id: String,
    val noticeType: NoticeType,
    val title: String,
    val icon: String,
    val noticeValueDetails: List<NoticeValueDetail>
) : PlanDataItem
