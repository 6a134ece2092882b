/*
 * Holds a list of FeedbackRequest entries for one category id; neither property has a default
 * value.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthcheck.domain.response.FeedbackRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId

data class PostActionsFeedbackRequest(
    val category: HealthCategoryId,
    val feedback: List<FeedbackRequest>
) : UseCaseRequest
