/*
 * Fetches several named notices for one request and reports them together as Loading, then either
 * Ready with the collected list or Error.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.notices.experimental.status.GetNoticesByNameStatus
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByNameRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetNoticesByNameUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : AuthenticatedUseCase<GetNoticesByNameRequest, GetNoticesByNameStatus>() {

    /**
     * flatMap starts one gateway call per name, so the list can follow completion order rather
     * than the order of noticeNames. For example, if B finishes before A, Ready may hold [B, A].
     * toList waits for every call, and any single failure turns the whole batch into one Error. An
     * empty noticeNames gives Loading, then Ready with an empty list.
     */
    override fun applyUseCase(upstream: Observable<GetNoticesByNameRequest>): Observable<GetNoticesByNameStatus> =
        upstream
            .switchMap { request ->
                Observable
                    .fromIterable(request.noticeNames)
                    .flatMap { noticeName ->
                        privacyGateway
                            .getNamedNotice(noticeName)
                            .toObservable()
                    }
                    .toList()
                    .map { GetNoticesByNameStatus.Ready(it) }
                    .cast(GetNoticesByNameStatus::class.java)
                    .onErrorReturn { throwable ->
                        GetNoticesByNameStatus.Error(throwable)
                    }
                    .toObservable()
                    .startWith(GetNoticesByNameStatus.Loading)
            }
}
