package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Represents a particular onboarding page.
 *
 * Each kind of page uses a particular template to display its content.
 */
public sealed class OnboardingPage {
    /**
     * Represents an introduction page with a persona and a message.
     */
    public data class Introduction(
        public val title: String,
        public val persona: OnboardingPersona,
        public val messageTitle: String?,
        public val messageBody: String,
        public val button: String
    ) : OnboardingPage()

    /**
     * Represents a "get started" page that lists its items.
     */
    public data class GetStarted(
        public val title: String,
        public val subtitle: String? = null,
        public val items: List<OnboardingPageItem>,
        public val button: String
    ) : OnboardingPage()

    /**
     * Represents a disclaimer page.
     */
    public data class Disclaimer(
        public val title: String,
        public val body: Content,
        public val button: String
    ) : OnboardingPage()
}
