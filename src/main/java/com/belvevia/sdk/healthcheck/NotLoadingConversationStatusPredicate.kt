/*
 * Returns false only for GetHealthCheckConversationStatus.Loading, keeping loading updates away
 * from the conversation status mapper and take(1).
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import io.reactivex.functions.Predicate

internal object NotLoadingConversationStatusPredicate : Predicate<UseCaseStatus> {

    override fun test(it: UseCaseStatus): Boolean {
        return it !is GetHealthCheckConversationStatus.Loading
    }
}
