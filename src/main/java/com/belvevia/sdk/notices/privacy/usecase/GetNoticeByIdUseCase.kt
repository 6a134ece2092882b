/*
 * Fetches one notice version by the id in each request and reports it as Loading, then Ready or
 * Error. switchMap drops an older fetch once a newer request arrives.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.notices.experimental.status.GetNoticeByIdStatus
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticeRequest
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetNoticeByIdUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : AuthenticatedUseCase<GetNoticeRequest, GetNoticeByIdStatus>() {

    /**
     * cast widens the Ready stream to the parent status so that onErrorReturn can emit Error. A
     * gateway failure thus ends only the inner stream, not the upstream.
     */
    override fun applyUseCase(upstream: Observable<GetNoticeRequest>): Observable<GetNoticeByIdStatus> =
        upstream
            .switchMap { request ->
                privacyGateway
                    .getNoticeVersion(request.noticeVersionId)
                    .toObservable()
                    .map { GetNoticeByIdStatus.Ready(it) }
                    .cast(GetNoticeByIdStatus::class.java)
                    .onErrorReturn { GetNoticeByIdStatus.Error(it) }
                    .startWith(GetNoticeByIdStatus.Loading)
            }
}
