/*
 * Implements RatingGateway by packing the caller's rating, comment and prompt type, together with
 * a fixed product identifier, into a HealthCheckRatingRequestModel. It hands that model to
 * FeedbackService.submitRatings and returns the service's Completable as is.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.gateway.RatingGateway
import com.belvevia.sdk.healthcheck.gateway.network.request.HealthCheckRatingRequestModel
import io.reactivex.Completable
import javax.inject.Inject

internal class RatingGatewayImpl @Inject constructor(
    private val ratingService: FeedbackService
) : RatingGateway {

    override fun submitRating(
        rating: Int,
        comment: String,
        ratingPromptType: String
    ): Completable {
        // The arguments are positional, so their order must match HealthCheckRatingRequestModel's
        // constructor.
        return ratingService.submitRatings(
            HealthCheckRatingRequestModel(
                rating,
                PRODUCT_IDENTIFIER,
                comment,
                ratingPromptType
            )
        )
    }

    companion object {
        /**
         * This value is the same for every rating sent through this class, so callers never supply
         * it.
         */
        private const val PRODUCT_IDENTIFIER = "Healthcheck"
    }
}
