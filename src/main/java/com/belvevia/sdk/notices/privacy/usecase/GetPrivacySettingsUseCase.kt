/*
 * Turns each incoming settings request into Loading, followed by Ready with the settings or Error
 * with the failure. No scheduler is applied here.
 */
package com.belvevia.sdk.notices.privacy.usecase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.request.GetPrivacySettingsRequest
import com.belvevia.sdk.notices.experimental.status.GetPrivacySettingsStatus
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import io.reactivex.Observable
import javax.inject.Inject

class GetPrivacySettingsUseCase @Inject constructor(
  private val privacyGateway: PrivacyGateway
) : UseCase<GetPrivacySettingsRequest, GetPrivacySettingsStatus> {

  override fun apply(upstream: Observable<GetPrivacySettingsRequest>): Observable<GetPrivacySettingsStatus> {
    // A new request drops an unfinished fetch, so two quick requests can yield Loading, Loading,
    // Ready.
    return upstream.switchMap {
      privacyGateway.getPrivacySettings()
        .toObservable()
        .map<GetPrivacySettingsStatus> { GetPrivacySettingsStatus.Ready(it) }
        .onErrorReturn { GetPrivacySettingsStatus.Error(it) }
        .startWith(GetPrivacySettingsStatus.Loading)
    }
  }
}
