package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A container representing a question for onboarding to management.
 *
 * @property id The unique identifier of the question
 * @property isMultipleSelection indicates if a user can select multiple options
 * @property text the question text
 * @property choices the valid choices to answer the question with
 */
data class OnboardingQuestion(
    val id: String,
    val isMultipleSelection: Boolean,
    val text: String,
    val choices: List<OnboardingQuestionChoice>
)
