/*
 * Abstracts rating submission as a Completable that takes the raw rating, comment and prompt type
 * and leaves request building to the implementation.
 */
package com.belvevia.sdk.healthcheck.gateway

import io.reactivex.Completable

internal interface RatingGateway {
    fun submitRating(
        rating: Int,
        comment: String,
        ratingPromptType: String
    ): Completable
}
