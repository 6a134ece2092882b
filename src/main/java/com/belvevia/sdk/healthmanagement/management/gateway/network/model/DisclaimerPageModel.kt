/*
 * Builds the Disclaimer onboarding page from JSON whose disclaimer data sits under a fields key.
 * It is one subtype of OnboardingPageModel.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.google.gson.annotations.SerializedName

internal data class DisclaimerPageModel(
    @SerializedName("fields")
    private val fields: DisclaimerModel
) : OnboardingPageModel() {

    /**
     * Copies title and button across unchanged and casts the body's converted root to a Document.
     * A root of any other type throws ClassCastException.
     */
    override fun toOnboardingPage(): OnboardingPage {
        val fields = fields
        return OnboardingPage.Disclaimer(
            title = fields.title,
            body = Content(
                richText = RichText(fields.body.toRichTextNode() as RichText.Node.Document)
            ),
            button = fields.button
        )
    }
}
