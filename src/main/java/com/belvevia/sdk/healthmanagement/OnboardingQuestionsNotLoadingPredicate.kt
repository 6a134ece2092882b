/*
 * RxJava predicate that lets through any UseCaseStatus other than an onboarding-questions Loading
 * status.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingQuestionsStatus
import io.reactivex.functions.Predicate

internal object OnboardingQuestionsNotLoadingPredicate : Predicate<UseCaseStatus> {

    /**
     * Only GetOnboardingQuestionsStatus.Loading is rejected, so a Loading of any other status type
     * still passes.
     */
    override fun test(status: UseCaseStatus) = status !is GetOnboardingQuestionsStatus.Loading
}
