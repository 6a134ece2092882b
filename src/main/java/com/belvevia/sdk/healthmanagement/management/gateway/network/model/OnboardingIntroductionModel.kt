package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.google.gson.annotations.SerializedName

internal class OnboardingIntroductionModel(@SerializedName("fields") val fields: IntroductionModel) :
    OnboardingPageModel() {
    /**
     * Maps the nested fields object to an Introduction page; the button field stays button
     * and persona is converted.
     */
    override fun toOnboardingPage(): OnboardingPage {
        return OnboardingPage.Introduction(
            title = fields.title,
            persona = fields.persona.toOnboardingPersona(),
            messageTitle = fields.messageTitle,
            messageBody = fields.messageBody,
            button = fields.button
        )
    }
}
