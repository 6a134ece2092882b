/*
 * Models a notices request as a sealed UseCaseStatus with loading, ready and failed states, so
 * callers can match every case. Each state carries the NoticeAction it belongs to.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.response.Notice

sealed class GetNoticesStatus(open val noticeAction: NoticeAction) : UseCaseStatus {
    data class Ready(val notices: List<Notice>, override val noticeAction: NoticeAction) : GetNoticesStatus(noticeAction)
    data class Loading(override val noticeAction: NoticeAction) : GetNoticesStatus(noticeAction)
    /**
     * Error overrides throwable from ErrorState, so the failure can be handled through that
     * interface while noticeAction still records which action failed.
     */
    data class Error(override val throwable: Throwable, override val noticeAction: NoticeAction) : GetNoticesStatus(noticeAction), ErrorState
}
