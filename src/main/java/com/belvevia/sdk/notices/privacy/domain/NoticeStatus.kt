/*
 * Pairs a notice version id with whether the user accepted it.
 */
package com.belvevia.sdk.notices.privacy.domain

data class NoticeStatus(
    val versionId: String,
    val noticeAccepted: Boolean
)
