/*
 * Returns false only for PostActionsFeedbackStatus.Loading, so saving feedback reports the first
 * status that is not Loading.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.PostActionsFeedbackStatus
import io.reactivex.functions.Predicate

internal object NotLoadingPostFeedbackPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is PostActionsFeedbackStatus.Loading
    }
}
