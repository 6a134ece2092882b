/*
 * Loads notices for the action in each request and emits Loading, then Ready with the notice
 * versions or Error, each tagged with that action.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.status.GetNoticesStatus
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetNoticesUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : UseCase<GetNoticesRequest, GetNoticesStatus> {

    /**
     * switchMap disposes the call for a previous request when a new one arrives, so a slow earlier
     * response cannot follow a later one. map names GetNoticesStatus so the Error and Loading
     * values fit the stream.
     */
    override fun apply(upstream: Observable<GetNoticesRequest>): Observable<GetNoticesStatus> =
        upstream
            .switchMap { request ->
                privacyGateway
                    .getNoticesByAction(request.noticeAction)
                    .toObservable()
                    .map<GetNoticesStatus> { noticeVersions ->
                        GetNoticesStatus.Ready(noticeVersions, request.noticeAction)
                    }
                    .onErrorReturn { throwable ->
                        GetNoticesStatus.Error(throwable, request.noticeAction)
                    }
                    .startWith(GetNoticesStatus.Loading(request.noticeAction))
            }
}
