/*
 * Builds the address of the add-family-member web page by taking the web app URL from the SDK
 * config, making it header-authenticated and adding a fixed path.
 */
package com.belvevia.sdk.nhsgp.onboarding.usecase

import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.network.SecureUrl
import javax.inject.Inject

class GetAddFamilyMemberUrlUseCase @Inject constructor(
    private val getSdkConfigUseCase: GetSdkConfigUseCase
) {

    suspend fun getAddFamilyMemberUrl(): SecureUrl {
        val webAppUrl = getSdkConfigUseCase().webAppUrl

        // The config use case is called again on every call, so this class keeps no copy of the
        // base URL.
        return SecureUrl.createHeaderAuthenticated(webAppUrl)
            .appendPath(FAMILY_URL_PATH)
    }

    companion object {
        private const val FAMILY_URL_PATH = "/get-started/nhs-family/add-member"
    }
}
