/*
 * Sends a notice version's accept decision to the gateway and reports Loading, then Ready once the
 * call completes, or Error if it fails.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.request.SetNoticeStatusRequest
import com.belvevia.sdk.notices.experimental.status.SetNoticeStatusStatus
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class SetNoticeStatusUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : UseCase<SetNoticeStatusRequest, SetNoticeStatusStatus> {

    /**
     * andThen emits Ready only after setNoticeDecision completes, so a failed write never yields
     * Ready. A new request through switchMap disposes an unfinished one.
     */
    override fun apply(upstream: Observable<SetNoticeStatusRequest>): Observable<SetNoticeStatusStatus> =
        upstream.switchMap { request ->
            privacyGateway
                .setNoticeDecision(request.versionId, request.noticeAccepted)
                .andThen(Observable.just<SetNoticeStatusStatus>(SetNoticeStatusStatus.Ready))
                .onErrorReturn { throwable ->
                    SetNoticeStatusStatus.Error(throwable)
                }
                .startWith(SetNoticeStatusStatus.Loading)
        }
}
