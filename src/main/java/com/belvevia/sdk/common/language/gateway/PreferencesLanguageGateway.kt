/*
 * Stores the chosen language in SDK preferences and, when reading, falls back to the client
 * configuration's locale if nothing usable is stored.
 */
package com.belvevia.sdk.common.language.gateway

import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.settings.gateway.platform.PreferencesSdkSettingsGateway

import javax.inject.Inject

internal class PreferencesLanguageGateway @Inject constructor(
    private val clientConfig: ClientConfig,
    private val preferencesSdkSettingsGateway: PreferencesSdkSettingsGateway
) : LanguageGateway {

    override fun getLanguage(): String {
        // An empty or whitespace-only stored value counts as unset, so clientConfig.locale is
        // returned instead.
        return preferencesSdkSettingsGateway.getLanguage().ifBlank { clientConfig.locale }
    }

    override fun setLanguage(language: String) {
        preferencesSdkSettingsGateway.setLanguage(language)
    }
}
