package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A container representing a persona for onboarding to management.
 *
 * @property name The name of the persona
 * @property image The [ContentImage] of the persona
 */
data class OnboardingPersona(
    val name: String,
    val image: ContentImage
)
