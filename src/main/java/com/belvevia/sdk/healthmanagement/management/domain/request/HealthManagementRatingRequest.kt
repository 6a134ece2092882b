package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Use-case request bundling an integer rating, a comment, the prompt type and a member plan
 * identifier; as a data class, equality compares all four fields.
 */
data class HealthManagementRatingRequest(
    val rating: Int,
    val comment: String,
    val ratingPromptType: RatingPromptType,
    val memberPlanId: String
) : UseCaseRequest
