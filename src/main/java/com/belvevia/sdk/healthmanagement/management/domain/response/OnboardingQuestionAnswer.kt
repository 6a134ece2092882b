package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * A container representing a question and its answer on management onboarding.
 *
 * @property questionId the unique identifier of the question
 * @property choiceIds a [List] of ids of the choices
 */
data class OnboardingQuestionAnswer(
    val questionId: String,
    val choiceIds: List<String>
)
