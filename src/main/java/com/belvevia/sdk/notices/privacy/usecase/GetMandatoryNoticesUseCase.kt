/*
 * Maps each request to a gateway fetch of the mandatory notices, emitted as Loading, then Ready
 * with the result or Error with the failure. switchMap drops a fetch still running when a new
 * request arrives.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.request.GetMandatoryNoticesRequest
import com.belvevia.sdk.notices.experimental.status.GetMandatoryNoticesStatus
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetMandatoryNoticesUseCase @Inject constructor(
    private val privacyGateway: PrivacyGateway
) : UseCase<GetMandatoryNoticesRequest, GetMandatoryNoticesStatus> {

    override fun apply(upstream: Observable<GetMandatoryNoticesRequest>): Observable<GetMandatoryNoticesStatus> =
        upstream.switchMap {
            // The request itself is not read. The type argument on map names the parent status, so
            // Error and Loading fit the same stream.
            privacyGateway
                .getMandatoryNotices()
                .toObservable()
                .map<GetMandatoryNoticesStatus> { noticeVersions ->
                    GetMandatoryNoticesStatus.Ready(noticeVersions)
                }
                .onErrorReturn { throwable ->
                    GetMandatoryNoticesStatus.Error(throwable)
                }
                .startWith(GetMandatoryNoticesStatus.Loading)
        }
}
