/*
 * Turns a notice action into an Observable of ResourceStatus by asking the gateway for that
 * action's notices.
 */
package com.belvevia.sdk.notices.privacy.gateway

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import io.reactivex.Observable

internal class ObservableNoticeFetcher(
    private val privacyGateway: PrivacyGateway
) : Function1<NoticeAction, Observable<ResourceStatus<List<Notice>>>> {

    override fun invoke(noticeActionId: NoticeAction): Observable<ResourceStatus<List<Notice>>> {
        // A success arrives as one Ready item, while a gateway error ends the stream as an error
        // rather than as a status.
        return privacyGateway.getNoticesByAction(noticeActionId)
            .toObservable()
            .map(ReadyStatusMapper)
    }
}
