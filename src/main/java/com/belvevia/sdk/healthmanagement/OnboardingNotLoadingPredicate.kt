/*
 * RxJava filter that passes every UseCaseStatus except the onboarding Loading one.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingStatus
import io.reactivex.functions.Predicate

internal object OnboardingNotLoadingPredicate : Predicate<UseCaseStatus> {

    /**
     * Statuses of other use cases, including their own Loading states, return true.
     */
    override fun test(status: UseCaseStatus) = status !is GetOnboardingStatus.Loading
}
