package com.belvevia.sdk.healthmanagement.management.gateway

import io.reactivex.Completable

interface MetricsSubmission {

    /**
     * Only rating is an Int; comment, prompt type and member plan id are passed as Strings.
     */
    fun submit(rating: Int, comment: String, ratingPromptType: String, memberPlanId: String): Completable
}
