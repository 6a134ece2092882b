/*
 * Implements MetricsSubmission by packing its four arguments into a rating request model and
 * posting it through RatingApi. The Completable is returned unchanged, so subscribers choose
 * threading and error handling.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.MetricsSubmission
import com.belvevia.sdk.healthmanagement.management.gateway.network.request.HealthManagementRatingRequestModel
import io.reactivex.Completable

import javax.inject.Inject

class RatingNetworkGateway @Inject constructor(
    private val ratingApi: RatingApi
) : MetricsSubmission {
    override fun submit(
        rating: Int,
        comment: String,
        ratingPromptType: String,
        memberPlanId: String
    ): Completable {
        // Arguments are passed by position, so reordering the model's constructor parameters would
        // silently swap these strings.
        val request = HealthManagementRatingRequestModel(rating, comment, ratingPromptType, memberPlanId)
        return ratingApi.postFeedback(request)
    }
}
