/*
 * Callback for reading privacy settings: success delivers a list of PrivacySetting, and it extends
 * both the authentication and the network error outputs.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting

interface GetPrivacySettingsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onGetPrivacySettingsSuccess(privacySettings: List<PrivacySetting>)
}
