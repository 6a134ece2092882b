/*
 * Filter for the actions feedback call: returns false only for GetActionsFeedbackStatus.Loading,
 * letting every other status through to take(1).
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetActionsFeedbackStatus
import io.reactivex.functions.Predicate

internal object NotLoadingActionsFeedbackPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetActionsFeedbackStatus.Loading
    }
}
