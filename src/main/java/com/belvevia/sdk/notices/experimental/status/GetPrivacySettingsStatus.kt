/*
 * Models fetching privacy settings as a sealed UseCaseStatus; only Ready carries the returned
 * list.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting

sealed class GetPrivacySettingsStatus : UseCaseStatus {
    data class Ready(val privacySettings: List<PrivacySetting>) : GetPrivacySettingsStatus()
    /**
     * Loading holds no data, so one object serves every load.
     */
    object Loading : GetPrivacySettingsStatus()
    data class Error(val throwable: Throwable) : GetPrivacySettingsStatus()
}
