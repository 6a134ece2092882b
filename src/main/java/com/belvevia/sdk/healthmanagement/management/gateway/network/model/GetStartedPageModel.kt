/*
 * Wraps the parsed get-started fields as an OnboardingPageModel subtype and builds the domain
 * OnboardingPage.GetStarted from them.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPageItem
import com.google.gson.annotations.SerializedName

internal data class GetStartedPageModel(
    @SerializedName("fields") val fields: GetStartedModel
) : OnboardingPageModel() {
    override fun toOnboardingPage(): OnboardingPage = OnboardingPage.GetStarted(
        fields.title,
        fields.subtitle,
        fields.userBenefits.map { OnboardingPageItem(it.title, it.body, it.image.toContentImage()) },
        fields.button
    )
}
