package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Represents a list item that is a part of an [OnboardingPage.GetStarted].
 */
public data class OnboardingPageItem(
    public val title: String,
    public val body: String,
    public val image: ContentImage
)
