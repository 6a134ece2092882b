package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A container representing a question choice for onboarding to management.
 *
 * @property id The unique identifier of the choice
 * @property text the answer
 */
data class OnboardingQuestionChoice(
    val id: String,
    val text: String
)
