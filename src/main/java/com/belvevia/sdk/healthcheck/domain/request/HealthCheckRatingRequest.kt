/*
 * Bundles an integer rating, a comment and a RatingPromptType into one request; all three are
 * required, with no defaults.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.RatingPromptType

data class HealthCheckRatingRequest(
        val rating: Int,
        val comment: String,
        val ratingPromptType: RatingPromptType
) : UseCaseRequest
