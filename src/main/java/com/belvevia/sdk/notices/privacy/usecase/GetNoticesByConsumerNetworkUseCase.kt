/*
 * Loads the notices for a consumer network uuid and notice action from the privacy gateway,
 * emitting Loading, then Ready or Error for each request. Every status carries the request's
 * noticeAction, so a status can be matched to the action it answers.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.status.GetNoticesStatus
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByConsumerNetworkRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetNoticesByConsumerNetworkUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : UseCase<GetNoticesByConsumerNetworkRequest, GetNoticesStatus> {

    /**
     * switchMap abandons the previous gateway call when another request arrives, so only the
     * latest request's Ready or Error is emitted. onErrorReturn keeps a failure from terminating
     * the upstream.
     */
    override fun apply(upstream: Observable<GetNoticesByConsumerNetworkRequest>): Observable<GetNoticesStatus> =
        upstream
            .switchMap { request ->
                privacyGateway
                    .getNoticesForConsumer(
                        request.consumerNetworkUuid,
                        request.noticeAction
                    )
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
